/*
 * Captures List<PayParams.Products> as a runtime Type so Gson can build a list of that element
 * type.
 */
package com.talvavan.pay.http;

import com.talvavan.pay.model.PayParams;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 此类没有实现任何特殊功能，只是用来在运行时显式指定类型
 * 以解决泛型擦除的问题
 */
class ProductListToken extends TypeToken<List<PayParams.Products>> {

    public ProductListToken() {
    }

}
