/*
 * Maps the Boolean login result to one of two exits. True has vm navigate from the welcome
 * activity to the main screen; false finishes that activity.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.ui.activity.WelcomeActivity

/**
 * The welcome screen's login result (action 2): logged in goes on to the main screen; otherwise
 * the app closes, as nothing can be shown before login.
 */
class LoginCallback(
    val activity: WelcomeActivity,
    val action: Int,
    val vm: SplashVm
) : (Boolean) -> Unit {

    override fun invoke(isLoginSuccess: Boolean) {
        if (isLoginSuccess) {
            vm.navigateToMain(activity)
        } else {
            activity.finish()
        }
    }
}
