/*
 * Connection listener that BillingHelper.startConnection passes to the billing client; it receives
 * setup-finished and service-disconnected events.
 */
package com.talvavan.pay.gm;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Listener 监听 google pay 客户端服务启动。
 */
public final class BillingStateListener implements BillingClientStateListener {
    @Override
    public final void onBillingSetupFinished(BillingResult result) {
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
