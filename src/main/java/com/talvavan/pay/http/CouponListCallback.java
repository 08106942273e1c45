/*
 * Delivers a coupon list, already converted by GsonCallback, to a CouponLoadCallback, or null when
 * the request fails; nothing is delivered once ActivityUtil.isInvalid reports the context invalid.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import android.content.Context;

import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.CouponModel;

import java.lang.reflect.Type;
import java.util.List;

public final class CouponListCallback extends GsonCallback<List<CouponModel>> {
    public final Context context;
    public final CouponLoadCallback callback;

    public CouponListCallback(Type entityType, Context context, CouponLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        // Stores the Type in the inherited entityType field; CouponListTypeToken in this package
        // yields the matching List<CouponModel> type.
        this.entityType = entityType;
    }

    @Override
    public final void onSuccess(HttpResult<List<CouponModel>> response) {
        if (ActivityUtil.isInvalid(context)) {
            return;
        }
        List<CouponModel> coupons = response.data;
        callback.onResult(coupons);
    }

    @Override
    public final void onError(HttpResult<List<CouponModel>> response) {
        if (ActivityUtil.isInvalid(context) || callback == null) {
            return;
        }
        callback.onResult(null);
    }
}
