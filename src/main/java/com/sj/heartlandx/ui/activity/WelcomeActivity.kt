/*
 * Splash entry screen: it stores any "extra_action" string from the launching intent, or from a
 * later one, as the view model's targetPath. It then reads the multi-process "kv_base" MMKV store
 * and either goes to the main screen when "is_agree_privacy" is true or shows the privacy dialog.
 */
package com.sj.heartlandx.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.setEdgeToEdge
import com.sj.heartlandx.ui.vm.SplashVm
import com.tencent.mmkv.MMKV
import ui.binding.WelcomeBinding

class WelcomeActivity : BindingActivity() {

  // 初始化 ViewModel
  private val viewModel by viewModels<SplashVm>()

  override fun initView() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LoadingViewModel.registerLoadingDialog(viewModel, this)
    // 从 Intent 提取传递过来的 action
    val action = intent?.getStringExtra("extra_action")
    viewModel.targetPath = action
    // 判断用户是否已经同意隐私政策
    val mmkv = MMKV.mmkvWithID("kv_base", MMKV.MULTI_PROCESS_MODE)
    // A missing store or key counts as not agreed, because neither null nor false passes the ==
    // true check.
    val isAgreePrivacy = mmkv?.decodeBool("is_agree_privacy", false) == true
    if (isAgreePrivacy) {
      // 用户已同意隐私政策
      viewModel.navigateToMain(this)
    } else {
      // 用户未同意隐私政策
      viewModel.showPrivacyDialog(this)
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // A new intent only updates targetPath; the privacy check and navigation do not run again.
    val action = intent?.getStringExtra("extra_action")
    viewModel.targetPath = action
  }

  override fun createViewHolder() = WelcomeBinding.inflate(layoutInflater)

  override fun bindView(viewHolder: BindingViewHolder) {
    val binding = viewHolder as WelcomeBinding
    window?.setEdgeToEdge()
  }
}
