/*
 * Subclassed so that ResultModel<PayPointModel> survives erasure and can be read at runtime
 * through getType().
 */
package com.talvavan.pay.http;

import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;

import com.google.gson.reflect.TypeToken;

/**
 * 用于在运行时保留 ResultModel<PayPointModel> 的泛型类型
 */
class PayPointResultToken extends TypeToken<ResultModel<PayPointModel>> {

    public PayPointResultToken() {
    }

}
