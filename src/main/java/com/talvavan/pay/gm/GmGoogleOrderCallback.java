/*
 * Handles the order-status result for an order id the params already carry. A non-null order
 * copies the order id and sku from the params onto the shared manager and requests the Google IAP
 * charge, whose reply GmChargeCallback handles. A null order reports the get-order failure.
 */
package com.talvavan.pay.gm;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.R;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.http.PayHttpApi;
import oms.mmc.util.AppUtils;

public final class GmGoogleOrderCallback implements CouponLoadCallback {

    @Override
    public final void onResult(Object data) {
        PayOrderModel order = (PayOrderModel) data;
        GmPayManager manager = GmPayManager.PayManagerHolder.INSTANCE;
        if (AppUtils.isContextUnusable(manager.activity)) {
            return;
        }

        if (order == null) {
            GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_get_order_fail));
            return;
        }

        manager.orderId = manager.params.getOrderId();
        manager.sku = manager.params.getSku();
        GmChargeCallback chargeCallback = new GmChargeCallback();
        PayHttpApi.createIapCharge(manager.activity, "google", manager.channelId, manager.orderId,
                chargeCallback);
    }
}
