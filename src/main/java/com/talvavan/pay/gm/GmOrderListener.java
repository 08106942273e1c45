/*
 * Serves GmPayFragment in two roles. As the channel adapter's selection listener, it switches the
 * selected channel, refreshes the UI and logs an analytics event. As a load callback, it receives
 * a PayOrderModel, stores it on the fragment and, for the google_iap mark, requests an IAP charge
 * whose reply GmPaymentCallback handles.
 */
package com.talvavan.pay.gm;

import android.text.TextUtils;

import com.talvavan.pay.AnalyticsUtils;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.PayChannelAdapter;
import com.talvavan.pay.R;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.http.PayHttpApi;
import com.umeng.analytics.MobclickAgent;
import oms.mmc.util.AppUtils;

public final class GmOrderListener implements CouponLoadCallback, PayChannelAdapter.OnChannelSelectedListener {
    public final GmPayFragment manager;

    public GmOrderListener(GmPayFragment manager) {
        this.manager = manager;
    }

    @Override
    public final void onChannelSelected(int position) {
        GmPayFragment fragment = this.manager;
        // Tapping the channel that is already selected does nothing, so no refresh or event is
        // sent twice.
        if (position != fragment.selectedIndex) {
            fragment.selectedIndex = position;
            PayChannelModel channel = fragment.channels.get(position);
            // selectedIndex is updated before this null check, so a null entry still moves the
            // selection while channelId and mark keep the previous channel's values.
            if (channel == null) {
                return;
            }

            fragment.channelId = fragment.channels.get(fragment.selectedIndex).getId();
            fragment.mark = fragment.channels.get(fragment.selectedIndex).getMark();

            fragment.refreshChannelUi();
            String label = "支付方式：" + channel.getName();
            // The same label goes to both analytics calls: the fixed prefix followed by the
            // channel name.
            MobclickAgent.onEvent(fragment.getActivity(), "v1024_pay", label);
            AnalyticsUtils.logEvent("v1024_pay", label);
        }

    }

    @Override
    public final void onResult(Object data) {
        PayOrderModel order = (PayOrderModel) data;
        GmPayFragment fragment = this.manager;
        if (AppUtils.isContextUnusable(fragment.activity)) {
            return;
        }

        // A null order, or one with an empty id below, just hides loading.
        if (order == null) {
            fragment.activity.getString(R.string.pay_gm_request_order_fail);
            fragment.hideLoading();
        } else {
            fragment.order = order;
            fragment.orderId = order.getOrderId();
            if (TextUtils.isEmpty(fragment.orderId)) {
                fragment.activity.getString(R.string.pay_gm_request_order_fail);
                fragment.hideLoading();
            } else if (fragment.mark.equals("google_iap")) {
                PayHttpApi.createIapCharge(fragment.activity, "google", fragment.channelId, fragment.orderId, new GmPaymentCallback(fragment));
            } else if (!TextUtils.isEmpty(fragment.payUrl = order.getPayUrlByPayMethod(fragment.mark))) {
                fragment.payUrl = "";
                fragment.hideLoading();
            }
        }
    }
}
