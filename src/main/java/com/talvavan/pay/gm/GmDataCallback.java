/*
 * Callback for two server loads of GmPayFragment, picked by mode. Mode 0 receives the channel
 * list: it drops switched-off channels, builds the adapter and list header, and selects the
 * channel at selectedIndex. If that channel has an id, it refreshes the channel UI and requests an
 * order. Any other mode receives pay-point data: it takes the Google sku and starts the Google
 * payment, or puts the fragment in state 2 when no sku is found.
 */
package com.talvavan.pay.gm;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.PayChannelAdapter;
import com.talvavan.pay.R;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;

import app.config4.OnlineConfig;
import oms.mmc.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class GmDataCallback implements CouponLoadCallback {
    /**
     * Decides what onResult casts data to: 0 expects a ResultModel and any other value a
     * PayPointModel, so a mismatched pair throws ClassCastException.
     */
    public final int mode;
    public final GmPayFragment manager;

    public GmDataCallback(GmPayFragment manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onResult(Object data) {
        switch (this.mode) {
            case 0: {
                ResultModel model = (ResultModel) data;
                GmPayFragment fragment = this.manager;
                // In mode 0 nothing at all happens when AppUtils reports the activity unusable.
                if (!AppUtils.isContextUnusable(fragment.activity)) {
                    if (model != null && model.getList() != null && !model.getList().isEmpty()) {
                        List<PayChannelModel> channels = model.getList();
                        String paypalSetting = OnlineConfig.getInstance().getString("mmc_pay_paypal_setting", "");
                        String chinatrustSetting = OnlineConfig.getInstance().getString("mmc_pay_chinatrust_setting", "");
                        // Both switches are read once, before the loop, from online config with an
                        // empty default; GmPayFragment.isPaymentEnabled decides what each string
                        // means.
                        boolean paypalEnabled = GmPayFragment.isPaymentEnabled(paypalSetting);
                        boolean chinatrustEnabled = GmPayFragment.isPaymentEnabled(chinatrustSetting);
                        // Entries are removed through the iterator, which lets the list shrink
                        // during the loop without a ConcurrentModificationException.
                        ListIterator<PayChannelModel> iterator = channels.listIterator();

                        // Drop channels that are switched off in the online config
                        while (iterator.hasNext()) {
                            PayChannelModel channel = iterator.next();
                            // A channel can match at most one of the two marks, so remove runs at
                            // most once per next call, as the iterator requires.
                            if ("paypal_app".equals(channel.getMark()) && !paypalEnabled) {
                                iterator.remove();
                            }

                            if ("chinatrust".equals(channel.getMark()) && !chinatrustEnabled) {
                                iterator.remove();
                            }
                        }

                        fragment.channels = channels;
                        fragment.adapter = new PayChannelAdapter(fragment.getActivity(), fragment.channels);
                        // The header is inflated with the list as parent but not attached (false),
                        // so addHeaderView attaches it. It is added before setAdapter, which older
                        // ListView versions require.
                        View header = LayoutInflater.from(fragment.getActivity())
                                .inflate(R.layout.pay_list_item_header, fragment.listView, false);
                        fragment.listView.addHeaderView(header);
                        fragment.listView.setAdapter(fragment.adapter);
                        // The adapter also takes the item clicks, and its listener is set to a
                        // GmOrderListener, which implements the adapter's channel-selected
                        // callback.
                        fragment.listView.setOnItemClickListener(fragment.adapter);
                        fragment.adapter.listener = new GmOrderListener(fragment);
                        // selectedIndex must be a valid index into the filtered list; for example,
                        // if both entries of a two-channel list are switched off, get(0) throws.
                        fragment.mark = fragment.channels.get(fragment.selectedIndex).getMark();
                        fragment.channelId = fragment.channels.get(fragment.selectedIndex).getId();
                        if (TextUtils.isEmpty(fragment.channelId)) {
                            fragment.activity.getString(R.string.pay_gm_pay_channel_fail);
                            fragment.hideLoading();
                        } else {
                            // Only a selected channel with a non-empty id goes on to requestOrder;
                            // an empty id only hides loading.
                            fragment.refreshChannelUi();
                            fragment.requestOrder();
                        }
                    } else {
                        // Shows load state 2 with a mode-1 retry listener; tapping it reloads the
                        // channels into a new mode-0 callback.
                        LoadStateView.show(fragment.listView, fragment.loadStateView, 2, new GmRetryClickListener(fragment, 1));
                        fragment.activity.getString(R.string.pay_gm_pay_channel_fail);
                        fragment.hideLoading();
                    }
                }
                break;
            }
            default: {
                PayPointModel model = (PayPointModel) data;
                GmPayFragment fragment = this.manager;
                // The name is taken whenever the model and its iap list exist. Amount and currency
                // are set only when the pay bean is present, and otherwise keep their earlier
                // values.
                if (model != null && model.getIapList() != null) {
                    List<PayPointModel.IapBean> iapList = model.getIapList();
                    PayPointModel.IapPayBean payBean = model.getIapPayBean();
                    fragment.name = model.getName();
                    if (payBean != null) {
                        fragment.amount = payBean.getAmount();
                        fragment.currency = payBean.getCurrency();
                    }

                    Iterator<PayPointModel.IapBean> iterator = iapList.iterator();

                    // The first entry of type "google" gives the sku, and later Google entries are
                    // ignored.
                    while (iterator.hasNext()) {
                        PayPointModel.IapBean bean = iterator.next();
                        if ("google".equals(bean.getType())) {
                            fragment.sku = bean.getIap();
                            break;
                        }
                    }
                }

                // The sku check runs whether or not the model was usable; with no sku the fragment
                // goes to state 2 and loading is hidden.
                if (!TextUtils.isEmpty(fragment.sku)) {
                    fragment.startGooglePay();
                } else {
                    fragment.setState(2);
                    fragment.activity.getString(R.string.pay_gm_pay_pay_point_fail);
                    fragment.hideLoading();
                }
                break;
            }
        }
    }
}
