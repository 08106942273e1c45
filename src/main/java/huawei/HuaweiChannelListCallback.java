/*
 * Ends the current Huawei flow as failed whenever the channel list arrives, whatever its content,
 * using the state shared through HuaweiPayManager.
 */
package huawei;

import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.R;

import oms.mmc.util.AppUtils;

/**
 * Channel list answer of the Huawei flow. The app carries no HMS in-app purchase SDK, so no
 * Huawei payment can start: the flow ends unpaid with the channel error and closes its loading
 * dialog.
 */
public final class HuaweiChannelListCallback implements CouponLoadCallback {
    @Override
    public final void onResult(Object result) {
        HuaweiPayManager manager = HuaweiPayManager.Holder.INSTANCE;
        // When AppUtils reports the activity unusable, the callback returns without reporting and
        // leaves the dialog alone.
        if (AppUtils.isContextUnusable(manager.activity)) {
            return;
        }
        manager.callback.onFail(manager.activity.getString(R.string.pay_gm_pay_channel_fail));
        // The loading dialog is closed only after the failure is reported, and only when it exists
        // and is showing.
        if (manager.loadingDialog != null && manager.loadingDialog.isShowing()) {
            manager.loadingDialog.dismiss();
        }
    }
}
