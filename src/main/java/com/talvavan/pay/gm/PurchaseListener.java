/*
 * Purchase-update listener that BillingHelper.createClient registers on the billing client; it
 * receives the billing result and the updated purchases.
 */
package com.talvavan.pay.gm;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * 监听 google pay 支付结果。
 */
public final class PurchaseListener implements PurchasesUpdatedListener {
    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }
}
