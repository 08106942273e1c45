/*
 * Reports to a PaymentVerifyCallback whether an order is paid, reading the boolean "paid" field of
 * the JSON body. Failures report false, and network errors are also passed with the originating
 * GetRequest to PayHttpApi.logError.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import android.app.Activity;
import android.content.Context;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.paypal.PaymentVerifyCallback;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONObject;

public final class PaidStatusCallback extends StringCallback {
    public final Context context;
    public final PaymentVerifyCallback callback;
    public final GetRequest request;

    public PaidStatusCallback(Activity activity, PaymentVerifyCallback callback, GetRequest request) {
        this.context = activity;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(context)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response.data);
            // {"paid":true} gives true; a missing "paid" key, an unreadable body or any other
            // exception prints the trace and gives false, so the callback cannot tell unpaid from
            // unreadable.
            callback.onResult(json.getBoolean("paid"));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false);
        }
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(context)) {
            return;
        }
        callback.onResult(false);
        PayHttpApi.logError(context, request, response);
    }
}
