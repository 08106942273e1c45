/*
 * Handles the pay-channel list for the GmPayManager flow. It looks for the channel marked
 * "google_iap" and stores that channel's id on the shared manager. When the params already carry
 * both an order id and a sku, it checks that order's status through GmGoogleOrderCallback;
 * otherwise it creates an order through GmOrderRequestCallback. A missing or empty list, or no
 * google_iap entry with an id, ends in GmPayManager.showError.
 */
package com.talvavan.pay.gm;

import android.app.Activity;
import android.text.TextUtils;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.R;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.http.OrderStatusCallback;
import com.talvavan.pay.http.PayHttpApi;
import com.lzy.okgo.request.GetRequest;
import oms.mmc.util.AppUtils;

import java.util.Iterator;

public final class GmChannelListCallback implements CouponLoadCallback {
    @Override
    public final void onResult(Object data) {
        ResultModel model = (ResultModel) data;
        GmPayManager manager = GmPayManager.PayManagerHolder.INSTANCE;
        // When AppUtils reports the manager's activity unusable, nothing further runs, not even
        // the error report.
        if (AppUtils.isContextUnusable(manager.activity)) {
            return;
        }

        if (model != null && model.getList() != null && !model.getList().isEmpty()) {
            Iterator<PayChannelModel> iterator = model.getList().iterator();

            while (iterator.hasNext()) {
                PayChannelModel channel = iterator.next();
                if ("google_iap".equals(channel.getMark())) {
                    manager.channelId = channel.getId();
                    // A google_iap entry with an empty id does not end the loop, so a later
                    // google_iap entry can still supply the id.
                    if (!TextUtils.isEmpty(manager.channelId)) {
                        if (!TextUtils.isEmpty(manager.params.getOrderId())
                                && !TextUtils.isEmpty(manager.params.getSku())) {
                            Activity activity = manager.activity;
                            String orderId = manager.params.getOrderId();
                            String userId = manager.params.getUserId();
                            GmGoogleOrderCallback orderCallback = new GmGoogleOrderCallback();
                            GetRequest request = PayHttpApi.getOrderStatusRequest(activity, "gmpay", orderId, userId);
                            request.execute(new OrderStatusCallback(activity, orderCallback, request));
                        } else {
                            Activity activity = manager.activity;
                            PayParams params = manager.params;
                            PayHttpApi.ensureInstallationAndOrder(activity, new GmOrderRequestCallback(), params, "gmpay");
                        }
                        // Only the first google_iap entry with a non-empty id starts a request.
                        break;
                    }
                }
            }

            // Reached after the loop when channelId is still empty, meaning no google_iap entry
            // carried an id.
            if (TextUtils.isEmpty(manager.channelId)) {
                GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_pay_channel_fail));
            }
        } else {
            GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_pay_channel_fail));
            return;
        }

    }
}
