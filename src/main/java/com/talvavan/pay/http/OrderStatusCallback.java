/*
 * Single-shot callback for an order-status request that never retries. On success or failure it
 * hands result.data, which may be null, to the callback unless the context is finishing. Failures
 * are also reported through PayHttpApi.logError with the original request.
 */
package com.talvavan.pay.http;

import android.content.Context;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.PayOrderModel;
import com.lzy.okgo.request.GetRequest;

import app.http.HttpResult;

/**
 * 根据订单号  拿到支付结果
 */
public final class OrderStatusCallback extends GsonCallback<PayOrderModel> {
    public final CouponLoadCallback callback;
    public final Context context;
    public final GetRequest request;

    public OrderStatusCallback(Context context, CouponLoadCallback callback, GetRequest request) {
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(HttpResult<PayOrderModel> result) {
        if (ActivityUtil.isFinishing(context)) return;
        callback.onResult(result.data);
    }

    @Override
    public void onError(HttpResult<PayOrderModel> result) {
        if (ActivityUtil.isFinishing(context)) return;

        if (callback != null) {
            callback.onResult(result.data);
        }
        PayHttpApi.logError(context, request, result);
    }
}
