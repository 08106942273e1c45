/*
 * Result listener for the product-details query that BillingHelper.queryProducts sends; it
 * receives the billing result and the product details list.
 */
package com.talvavan.pay.gm;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class GmProductDetailsListener implements ProductDetailsResponseListener {
    @Override
    public final void onProductDetailsResponse(BillingResult responseResult, List<ProductDetails> detailsList) {
    }
}
