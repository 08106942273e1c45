/*
 * Passes a parsed PayPointModel to a CouponLoadCallback and reports the request outcome through
 * PayHttpApi. Both paths return at once when ActivityUtil.isDestroyed reports the context, so
 * nothing reaches the listener then. On error the listener still gets whatever data the result
 * carries.
 */
package com.talvavan.pay.http;

import android.content.Context;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.PayPointModel;
import com.lzy.okgo.request.GetRequest;

import app.http.HttpResult;

/**
 * PayPointModel 请求的回调，根据请求的成功或失败通知监听器并交由 PayHttpApi 处理结果
 */
public final class PayPointCallback extends GsonCallback<PayPointModel> {

    public final Context context;
    public final CouponLoadCallback listener;
    public final GetRequest request;

    /**
     * 构造函数，接受上下文、监听器和请求对象。
     */
    public PayPointCallback(Context context, CouponLoadCallback listener, GetRequest request) {
        this.context = context;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(HttpResult<PayPointModel> data) {
        if (ActivityUtil.isDestroyed(context)) return;
        PayPointModel model = data.data;
        // Unlike onError, the listener is not checked here, so a successful result needs a
        // non-null listener.
        listener.onResult(model);
        PayHttpApi.logEmptyResponse(context, true, request, data);
    }

    /**
     * 错误回调方法，处理请求失败的情况。
     */
    @Override
    public void onError(HttpResult<PayPointModel> data) {
        if (ActivityUtil.isDestroyed(context)) return;
        if (listener != null) {
            listener.onResult(data.data);
            PayHttpApi.logEmptyResponse(context, false, request, data);
        }
        // Runs even without a listener, while the empty-response log above needs one.
        PayHttpApi.logError(context, request, data);
    }


}
