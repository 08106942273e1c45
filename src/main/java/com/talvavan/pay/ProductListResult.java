/*
 * Gson TypeToken subclass that keeps the List<PayParams.Products> type available at runtime for
 * deserialization.
 */
package com.talvavan.pay;

import com.google.gson.reflect.TypeToken;
import com.talvavan.pay.model.PayParams;

import java.util.List;

class ProductListResult extends TypeToken<List<PayParams.Products>> {

    public ProductListResult() {

    }

}
