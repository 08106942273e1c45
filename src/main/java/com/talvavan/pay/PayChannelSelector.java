/*
 * Receives the adapter's selected index, stores it on the PayFragment, and reports the chosen
 * channel's name as a v1024_pay event to both Umeng and AnalyticsUtils.
 */
package com.talvavan.pay;

import com.talvavan.pay.model.PayChannelModel;
import com.umeng.analytics.MobclickAgent;

public final class PayChannelSelector implements PayChannelAdapter.OnChannelSelectedListener {

    public final PayFragment owner;

    public PayChannelSelector(PayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChannelSelected(int position) {
        PayFragment current = this.owner;
        current.setSelectedIndex(position);
        PayChannelModel channelModel = current.getChannels().get(position);
        // A null entry still leaves the index stored, but no event is sent.
        if (channelModel == null) {
            return;
        }
        String name = channelModel.getName();
        String label = "支付方式：" + name;
        MobclickAgent.onEvent(current.getActivity(), "v1024_pay", label);
        AnalyticsUtils.track("v1024_pay", label);
    }
}
