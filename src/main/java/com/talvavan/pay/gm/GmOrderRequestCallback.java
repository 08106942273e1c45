/*
 * Receives a newly created order in the GmPayManager flow; GmChannelListCallback passes this
 * callback to ensureInstallationAndOrder. An order with a non-empty id is stored on the manager
 * and charged as a Google IAP through GmChargeCallback. A null order or an empty id reports the
 * request-order failure.
 */
package com.talvavan.pay.gm;

import android.text.TextUtils;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.R;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.http.PayHttpApi;
import oms.mmc.util.AppUtils;

public final class GmOrderRequestCallback implements CouponLoadCallback {
    @Override
    public final void onResult(Object data) {
        PayOrderModel order = (PayOrderModel) data;
        GmPayManager manager = GmPayManager.PayManagerHolder.INSTANCE;
        if (AppUtils.isContextUnusable(manager.activity)) {
            return;
        }

        if (order != null) {
            manager.orderId = order.getOrderId();
            if (!TextUtils.isEmpty(manager.orderId)) {
                GmChargeCallback chargeCallback = new GmChargeCallback();
                PayHttpApi.createIapCharge(manager.activity, "google", manager.channelId, manager.orderId,
                        chargeCallback);
                return;
            }

            GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_request_order_fail));
            return;
        }

        GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_request_order_fail));
    }
}
