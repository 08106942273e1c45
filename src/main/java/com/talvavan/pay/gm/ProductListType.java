/*
 * Gson type token that keeps the generic type List of PayParams.Products for deserialization.
 */
package com.talvavan.pay.gm;

import com.talvavan.pay.model.PayParams;


import java.util.List;

/**
 * 商品列表类型。
 */
class ProductListType extends com.google.gson.reflect.TypeToken<List<PayParams.Products>> {
    public ProductListType() {
    }
}
