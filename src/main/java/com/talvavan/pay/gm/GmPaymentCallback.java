/*
 * Handles the reply to the IAP charge request in the GmPayFragment flow. Loading is hidden as soon
 * as a reply arrives. On success, if the fragment has a sku and the JSON body has a payment_id,
 * the billing connection is started on the fragment's activity. HTTP errors and parse failures
 * only hide loading.
 */
package com.talvavan.pay.gm;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.net.callback.StringCallback;
import app.http.HttpResult;
import com.talvavan.pay.R;
import com.lzy.okgo.utils.HttpErrorUtil;

import org.json.JSONObject;

public final class GmPaymentCallback extends StringCallback {
    /**
     * The fragment whose sku, params and activity this reply is applied to.
     */
    public final GmPayFragment manager;

    public GmPaymentCallback(GmPayFragment manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onError(HttpResult<String> result) {
        this.manager.hideLoading();
        HttpErrorUtil.getErrorInfo(result).getMsg();
        this.manager.hideLoading();
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        GmPayFragment manager = this.manager;
        boolean isGooglePay;
        String paymentId;
        BillingHelper billingHelper;
        JSONObject jsonObject;
        try {
            manager.hideLoading();
            jsonObject = new JSONObject(response.data);
            // getString throws when payment_id is absent, and that case, like a body that is not
            // JSON, ends in the catch.
            paymentId = jsonObject.getString("payment_id");

            // The sku comes from the fragment, set there from the pay-point data by
            // GmDataCallback, not from this reply.
            if (!TextUtils.isEmpty(manager.sku) && !TextUtils.isEmpty(paymentId)) {
                isGooglePay = manager.params.isGoogleSub();
                billingHelper = BillingHelper.Holder.INSTANCE;
                if (isGooglePay) {
                    FragmentActivity activity = manager.activity;
                    manager.params.getOldSubSku();
                    manager.params.getOldToken();
                    manager.params.isSkipVerify();
                    billingHelper.startConnect(activity);
                    return;
                } else {
                    FragmentActivity activity = manager.activity;
                    manager.params.isSkipVerify();
                    billingHelper.startConnect(activity);
                    return;
                }
            } else {
                manager.hideLoading();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.activity.getString(R.string.pay_gm_charge_fail);
            manager.hideLoading();
        }
    }
}
