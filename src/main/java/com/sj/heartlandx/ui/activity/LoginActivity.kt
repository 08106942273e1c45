/*
 * Binds LoginVm to the layout and shows its loading dialog. start opens the screen for a result
 * when it can reach a FragmentActivity, and reports through the callback whether login succeeded.
 */
package com.sj.heartlandx.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import app.result.getLauncher
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.ui.vm.LoginVm
import screen.BaseBindingActivity
import ui.binding.LoginBinding

/**
 * Phone and SMS-code login (LoginVm does the work). It closes with extra_is_login_success when the
 * user has logged in; extra_action carries the path to open afterwards.
 */
class LoginActivity : BaseBindingActivity<LoginBinding>() {

    private val viewModel by viewModels<LoginVm>()

    override fun onBindingReady(binding: LoginBinding) {
        // Ties the view model's loading state to a dialog on this screen.
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        binding.setViewModel(viewModel)
    }

    override fun initView() {
    }

    companion object Launcher {
        /** Opens the login screen; callback gets whether the user logged in. */
        @JvmStatic
        fun start(context: Context, targetPath: String?, callback: ((Boolean) -> Unit)?) {
            val intent = context.createIntent(LoginActivity::class.java)
            intent.putExtra("extra_action", targetPath)
            // Without a FragmentActivity or a launcher, the screen opens in a new task and the
            // callback is never called.
            val launcher = context.getFragmentActivity()?.let { getLauncher(it) }
            if (launcher == null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            // A result without data, or without the flag, counts as not logged in.
            launcher.launch(intent) { result ->
                callback?.invoke(result.data?.getBooleanExtra("extra_is_login_success", false) == true)
            }
        }
    }
}
