/*
 * One shared, mutable instance holds the activity, params, callback and loading dialog of a
 * payment. The static field of Holder is created when Holder is first used, which gives a single
 * instance for the process.
 */
package huawei;

import android.app.Activity;

import com.talvavan.pay.PayLoadingDialog;
import com.talvavan.pay.model.PayParams;

import oms.mmc.web.PayHandler;

/**
 * State of the latest Huawei (HMS) payment flow, shared by its callbacks through Holder.INSTANCE.
 */
public final class HuaweiPayManager {
    public Activity activity;
    public PayParams payParams;
    public PayHandler.Callback callback;
    public PayLoadingDialog loadingDialog;

    public static final class Holder {
        public static final HuaweiPayManager INSTANCE = new HuaweiPayManager();
    }
}
