/*
 * Handles the server's reply to the Google IAP charge request in the GmPayManager flow. On success
 * it reads the product and the payment id from the JSON body into the shared manager, closes the
 * loading dialog, and starts the billing connection on the manager's activity. HTTP errors and
 * parse failures go to GmPayManager.showError.
 */
package com.talvavan.pay.gm;

import android.app.Activity;
import android.text.TextUtils;

import app.net.callback.StringCallback;
import app.http.HttpResult;
import com.talvavan.pay.R;
import com.lzy.okgo.utils.HttpErrorUtil;

import org.json.JSONObject;

public final class GmChargeCallback extends StringCallback {

    @Override
    public final void onError(HttpResult<String> result) {
        String message = HttpErrorUtil.getErrorInfo(result).getMsg();
        GmPayManager.showError(GmPayManager.PayManagerHolder.INSTANCE, message);
    }

    @Override
    public final void onSuccess(HttpResult<String> result) {
        GmPayManager manager = GmPayManager.PayManagerHolder.INSTANCE;
        boolean isGoogleSub;
        try {
            JSONObject json = new JSONObject(result.data);
            // getString throws when a key is absent, which lands in the catch and reports the
            // charge-fail message. An empty iap_product keeps the sku the manager already holds.
            String product = json.getString("iap_product");
            if (!TextUtils.isEmpty(product)) {
                manager.sku = product;
            }

            manager.paymentId = json.getString("payment_id");
            // Both values are needed before billing starts. This check comes before the dialog is
            // dismissed, and showError dismisses the dialog itself.
            if (TextUtils.isEmpty(manager.sku) || TextUtils.isEmpty(manager.paymentId)) {
                GmPayManager.showError(manager, "sku或paymentid为空");
                return;
            }

            if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
                manager.loadingDialog.dismiss();
            }

            isGoogleSub = manager.params.isGoogleSub();
        } catch (Exception e) {
            e.printStackTrace();
            GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_charge_fail));
            return;
        }

        BillingHelper billingHelper = BillingHelper.Holder.INSTANCE;
        try {
            if (isGoogleSub) {
                Activity activity = manager.activity;
                manager.params.getOldSubSku();
                manager.params.getOldToken();
                manager.params.isSkipVerify();
                billingHelper.startConnect(activity);
            } else {
                Activity activity = manager.activity;
                manager.params.isSkipVerify();
                billingHelper.startConnect(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            GmPayManager.showError(manager, manager.activity.getString(R.string.pay_gm_charge_fail));
        }

    }

}
