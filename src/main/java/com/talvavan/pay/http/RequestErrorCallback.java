/*
 * Hands a request's raw response string to a CouponLoadCallback, or null on failure. On failure it
 * also passes the activity, the originating GetRequest and the response to PayHttpApi.logError, so
 * its handling matches RequestStringCallback.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.lzy.okgo.request.GetRequest;

public final class RequestErrorCallback extends StringCallback {
    public final androidx.fragment.app.FragmentActivity activity;
    public final CouponLoadCallback callback;
    public final GetRequest request;

    public RequestErrorCallback(androidx.fragment.app.FragmentActivity activity, CouponLoadCallback callback, GetRequest request) {
        this.activity = activity;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        // The string in response.data is passed through without parsing.
        callback.onResult(response.data);
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        // The callback runs before logging, and both are skipped once ActivityUtil.isInvalid
        // reports the activity invalid.
        callback.onResult(null);
        PayHttpApi.logError(activity, request, response);
    }
}
