/*
 * Turns a count query's response into one integer for a PayOrderCallback: the "count" field of the
 * JSON body on success, or -1 when the body cannot be read or the request fails.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import app.startup.MainApplication;

import com.talvavan.pay.ActivityUtil;
import com.sj.heartlandx.service.manage.PayOrderCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountCallback extends StringCallback {
    public final PayOrderCallback callback;
    public final MainApplication application;

    public CountCallback(MainApplication application, PayOrderCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        String data = response.data;
        try {
            JSONObject object = new JSONObject(data);
            // A body of {"count":3} gives 3; a missing "count" key or a non-JSON body throws
            // JSONException and yields -1.
            callback.onResult(object.getInt("count"));
        } catch (JSONException e) {
            callback.onResult(-1);
        }
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        callback.onResult(-1);
    }
}
