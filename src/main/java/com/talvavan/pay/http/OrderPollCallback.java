/*
 * Polls an order until the server reports it paid, or until the retry budget runs out. Each
 * response either hands the order to the shared callback or posts a delayed Runnable on the given
 * Handler. That Runnable builds a fresh status request and a new instance with retryCount one
 * higher. The context, handler, order id and user id carry over unchanged between rounds.
 */
package com.talvavan.pay.http;

import android.content.Context;
import android.os.Handler;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.PayOrderModel;
import com.lzy.okgo.request.GetRequest;

import app.http.HttpResult;

public final class OrderPollCallback extends GsonCallback<PayOrderModel> {
    /**
     * Polls already made in this chain. A chain started at 0 reschedules in rounds 0, 1 and 2, so
     * it sends at most four requests; round 3 delivers whatever it has.
     */
    public final int retryCount;
    public final CouponLoadCallback callback;
    public final Handler handler;
    public final String orderId;
    public final String userId;
    public final Context context;
    public final GetRequest<PayOrderModel> request;

    public OrderPollCallback(Context context, int retryCount, CouponLoadCallback callback, Handler handler, String orderId, String userId, GetRequest<PayOrderModel> request) {
        this.context = context;
        this.retryCount = retryCount;
        this.callback = callback;
        this.handler = handler;
        this.orderId = orderId;
        this.userId = userId;
        this.request = request;
    }

    @Override
    public void onSuccess(HttpResult<PayOrderModel> result) {
        // Once the screen is finishing, the chain stops silently: no callback and no further
        // polls.
        if (ActivityUtil.isFinishing(context)) return;

        if (result.data == null || !result.data.isPay()) {
            if (retryCount <= 2) {
                //轮询逻辑从过来
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        //轮询查询结果
                        GetRequest<PayOrderModel> nextRequest = PayHttpApi.getOrderStatusRequest(context, "i", orderId, userId);
                        nextRequest.execute(new OrderPollCallback(context, retryCount + 1, callback, handler, orderId, userId, nextRequest));
                    }
                };
                // Waits 1500 ms between polls; the next request is sent from the Handler's thread.
                handler.postDelayed(runnable, 1500);
            } else {
                // When the retries are spent, the unpaid order (or null) is still delivered, so
                // the caller is not left waiting.
                callback.onResult(result.data);
            }
            return;
        }
        callback.onResult(result.data);
    }

    @Override
    public void onError(HttpResult<PayOrderModel> result) {
        if (ActivityUtil.isFinishing(context)) return;

        if (retryCount <= 2) {
            //轮询逻辑从过来
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    //轮询查询结果
                    GetRequest<PayOrderModel> nextRequest = PayHttpApi.getOrderStatusRequest(context, "i", orderId, userId);
                    nextRequest.execute(new OrderPollCallback(context, retryCount + 1, callback, handler, orderId, userId, nextRequest));
                }
            };
            handler.postDelayed(runnable, 1500);
        } else {
            callback.onResult(result.data);
        }
        // Every failure is logged, including those that go on to retry.
        PayHttpApi.logError(context, request, result);
    }
}
