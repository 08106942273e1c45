/*
 * Subclassing TypeToken keeps List<CouponModel>, with its type argument, available at runtime
 * through getType().
 */
package com.talvavan.pay.http;

import com.google.gson.reflect.TypeToken;
import com.talvavan.pay.model.CouponModel;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponModel>> {
    public CouponListTypeToken() {
    }
}
