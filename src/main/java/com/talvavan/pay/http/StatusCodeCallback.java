/*
 * Turns a request's outcome into a true/false result for a CouponLoadCallback from the HTTP status
 * code alone, ignoring the body.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import app.startup.MainApplication;

import com.talvavan.pay.ActivityUtil;

import okhttp3.Response;

public final class StatusCodeCallback extends StringCallback {
    public final MainApplication application;
    public final com.talvavan.pay.CouponLoadCallback callback;

    public StatusCodeCallback(MainApplication application, com.talvavan.pay.CouponLoadCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        Response rawResponse = response.response;
        // A missing raw response counts as -1 and so fails the 2xx test.
        int statusCode = rawResponse == null ? -1 : rawResponse.code();
        // Codes 200 and 204 give true; 304 or 199 give false.
        if (statusCode >= 200 && statusCode < 300) {
            callback.onResult(true);
        } else {
            callback.onResult(false);
        }
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        // Errors report false, the same value as a non-2xx status, so the callback cannot tell
        // them apart.
        callback.onResult(false);
    }
}
