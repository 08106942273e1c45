package com.talvavan.pay.http;

import com.talvavan.pay.model.PayParams;

import java.util.List;

import reflect.TypeReference;

/**
 * 此类没有实现任何特殊功能，只是用来在运行时显式指定类型
 * 以解决泛型擦除的问题
 */
class ProductListToken extends TypeReference<List<PayParams.Products>> {

    /**
     * Carries the same List<PayParams.Products> type as ProductListCopyToken.
     */
    public ProductListToken() {
    }

}
