/*
 * Holds the state that the Google payment callbacks share through the PayManagerHolder singleton:
 * the activity, params, failure callback, chosen ids and loading dialog. Each callback reads and
 * writes these fields, so starting a second payment before the first ends overwrites them.
 */
package com.talvavan.pay.gm;

import android.app.Activity;

import com.talvavan.pay.PayLoadingDialog;
import com.talvavan.pay.model.PayParams;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.web.PayHandler;

/**
 * 负责和 google 通讯的管理器。
 */
public final class GmPayManager {

    public Activity activity;

    public PayParams params;

    /**
     * 异常处理回调
     */
    public PayHandler.Callback callback;

    public String channelId;

    public String sku;

    public String paymentId;

    public String orderId;

    public PayLoadingDialog loadingDialog;

    public static final class PayManagerHolder {
        public static final GmPayManager INSTANCE = new GmPayManager();
    }

    /**
     * Reports the error to the callback and analytics, then closes the loading dialog.
     */
    public static void showError(GmPayManager gm, String err) {
        // callback must be set before any error path runs, because onFail is called on it without
        // a null check.
        gm.callback.onFail(err);
        MobclickAgent.onEvent(gm.activity, "mmc_gm_pay_info", err);
        if (gm.loadingDialog != null && gm.loadingDialog.isShowing()) {
            gm.loadingDialog.dismiss();
        }
    }
}
