/*
 * Same record-then-deliver shape as PayOrderCallback: onSuccess and onError store page, and
 * onFinish hands it to the waiting callback.
 */
package oms.mmc.pay;

import app.security.RequestCallback;

import gson.error.FailingConstructor;

import prizelist.BaseDataAwaitKt;

/**
 * The prize list reply: its content goes to the screen when the status is 1, otherwise (and on a
 * failed request) null does.
 */
public final class StatusCallback extends RequestCallback {
    public final BaseDataAwaitKt callback;
    public String page;

    public StatusCallback(BaseDataAwaitKt callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        PayApi.BaseData2 result = PayApi.parseResponse((String) response);
        // A status-1 reply without content gives "" rather than null.
        page = result.status == 1 ? result.content : null;
    }

    @Override
    public final void onError(FailingConstructor error) {
        page = null;
    }

    @Override
    public final void onFinish() {
        callback.onResult(page);
    }
}
