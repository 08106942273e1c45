package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.PayCallbacks.TextCallback;
import com.lzy.okgo.request.GetRequest;

public final class RequestStringCallback extends StringCallback {
    public final androidx.fragment.app.m_2 activity;
    public final TextCallback callback;
    public final GetRequest request;

    public RequestStringCallback(androidx.fragment.app.m_2 activity, TextCallback callback, GetRequest request) {
        this.activity = activity;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        // The string in response.data is delivered unparsed; null from onError marks a failed
        // request.
        callback.onResult(response.data);
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        // null reaches the caller before handleRequestError runs with the request and the error
        // response.
        callback.onResult(null);
        PayHttpApi.handleRequestError(activity, request, response);
    }
}
