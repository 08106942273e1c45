package com.talvavan.pay.http;

import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;

import reflect.TypeReference;

/**
 * 用于在运行时保留 ResultModel<PayPointModel> 的泛型类型
 */
class PayPointResultToken extends TypeReference<ResultModel<PayPointModel>> {

    /**
     * The type argument must match the JSON being parsed, here ResultModel<PayPointModel>.
     */
    public PayPointResultToken() {
    }

}
