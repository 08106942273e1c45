/*
 * Implements the Play Billing product details listener with a body that ignores both the
 * BillingResult and the product list.
 */
package com.talvavan.pay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
    }
}
