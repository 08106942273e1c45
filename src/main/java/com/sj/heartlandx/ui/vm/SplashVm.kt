/*
 * Decides which page follows the splash screen. showPrivacyDialog wires PrivacyPolicyDialog to
 * DialogCallback code 8, whose default branch calls navigateToMain after agreement. navigateToMain
 * then opens targetPath directly, through the main provider, or through LoginActivity.
 */
package com.sj.heartlandx.ui.vm

import com.alibaba.android.arouter.launcher.ARouter
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.sj.heartlandx.service.arouter.AppRouterProvider
import com.sj.heartlandx.service.manage.PageRouter
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.LoginActivity
import com.sj.heartlandx.ui.activity.WelcomeActivity
import com.sj.heartlandx.ui.dialog.PrivacyPolicyDialog

class SplashVm : LoadingViewModel() {
    var targetPath: String? = null

    fun showPrivacyDialog(activity: WelcomeActivity) {
        BaseCoreDialog.showWithResult(
            PrivacyPolicyDialog(), activity.supportFragmentManager,
            DialogCallback(this, 8, activity)
        )
    }

    fun navigateToMain(activity: WelcomeActivity) {
        // The provider is looked up by path. A null result, or a provider that is not logged in,
        // falls through to the ServiceLoginManage check.
        val toMain = ARouter.getInstance().build("/module_app/main").navigation() as AppRouterProvider?
        if (toMain != null && toMain.isLoggedIn()) {
            PageRouter.openPath(activity, targetPath)
            activity.finish()
        } else if (ServiceLoginManage.isLoggedIn()) {
            (ARouter.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateWithArgs(activity, targetPath, null)
            activity.finish()
        } else {
            // The activity is not finished on this path. LoginActivity gets targetPath and a
            // LoginCallback with code 2.
            LoginActivity.start(activity, targetPath, LoginCallback(activity, 2, this))
        }
    }
}
