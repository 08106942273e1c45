package com.sj.heartlandx.ui.vm

import android.support.v4.media.c_2
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.sj.heartlandx.service.arouter.AppRouterProvider
import com.sj.heartlandx.service.manage.PageRouter
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.LoginActivity
import com.sj.heartlandx.ui.activity.WelcomeActivity
import com.sj.heartlandx.ui.dialog.DialogPrivacy

/**
 * Drives the welcome screen: the privacy dialog first, then routing to the main page or to login.
 */
class SplashVm : LoadingViewModel() {
    var targetPath: String? = null

    /**
     * Action 8 falls into the else branch of DialogCallback, which handles both agree and refuse.
     */
    fun showPrivacyDialog(activity: WelcomeActivity) {
        BaseCoreDialog.show(
            DialogPrivacy(), activity.supportFragmentManager,
            DialogCallback(this, 8, activity)
        )
    }

    /**
     * A live main page opens targetPath directly. A logged-in user gets a new main page. Anyone
     * else goes to login.
     */
    fun navigateToMain(activity: WelcomeActivity) {
        val toMain = c_2.j("/module_app/main") as AppRouterProvider?
        if (toMain != null && toMain.isMainAlive()) {
            PageRouter.openPath(activity, targetPath)
            activity.finish()
        } else if (ServiceLoginManage.isLoggedIn()) {
            (c_2.j("/module_app/main") as AppRouterProvider?)?.openMain(activity, targetPath, null)
            activity.finish()
        } else {
            LoginActivity.start(activity, targetPath, LoginCallback(activity, 2, this))
        }
    }
}
