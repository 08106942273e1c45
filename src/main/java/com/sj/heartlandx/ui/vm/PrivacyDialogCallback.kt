/*
 * Reads the extra_data flag from the dialog's result Bundle. True calls AppInitializer's init,
 * stores is_agree_privacy and navigates to the main screen. False, or a null result, calls
 * finishAffinity.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.ui.activity.WelcomeActivity
import startup.AppInitializer

/**
 * The repeat privacy dialog's result: agreeing now goes on as the first dialog's agree does;
 * refusing again closes the app.
 */
class PrivacyDialogCallback(
    val vm: SplashVm,
    val activity: WelcomeActivity,
    val action: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(dialog: Any?, result: Any?) {
        // A result that is not a Bundle throws ClassCastException.
        if ((result as Bundle?)?.getBoolean("extra_data", false) == true) {
            AppInitializer.getInstance().init()
            KvStore.putValue(true, "is_agree_privacy")
            vm.navigateToMain(activity)
        } else {
            activity.finishAffinity()
        }
    }
}
