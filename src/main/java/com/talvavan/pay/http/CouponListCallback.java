package com.talvavan.pay.http;

import android.content.Context;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.CouponModel;

import java.lang.reflect.Type;
import java.util.List;

public final class CouponListCallback extends GsonCallback<List<CouponModel>> {
    public final Context context;
    public final CouponLoadCallback callback;

    /**
     * entityType is stored for GsonCallback and decides what the body is read into.
     */
    public CouponListCallback(Type entityType, Context context, CouponLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.entityType = entityType;
    }

    @Override
    public final void onSuccess(w8.a_2<List<CouponModel>> response) {
        if (ActivityUtil.isInvalid(context)) {
            return;
        }
        List<CouponModel> coupons = response.a;
        callback.onResult(coupons);
    }

    @Override
    public final void onError(w8.a_2<List<CouponModel>> response) {
        // A null callback is skipped here; onResult(null) tells the caller the load failed.
        if (ActivityUtil.isInvalid(context) || callback == null) {
            return;
        }
        callback.onResult(null);
    }
}
