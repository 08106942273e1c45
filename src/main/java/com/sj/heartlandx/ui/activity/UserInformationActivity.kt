/*
 * Shows user information: the binding's viewModel is set to a UserInformationVm, the view model's
 * loading dialog is registered, and initData asks it to load.
 */
package com.sj.heartlandx.ui.activity

import androidx.activity.viewModels
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.setEdgeToEdge
import com.sj.heartlandx.ui.vm.UserInformationVm
import ui.binding.UserInformationActivityBinding

class UserInformationActivity : BindingActivity() {

  val viewModel by viewModels<UserInformationVm>()

  override fun initView() {

  }

  override fun initData() {
    // Results reach the layout through the binding's viewModel, which is set in bindView.
    viewModel.loadData()
  }

  override fun createViewHolder() = UserInformationActivityBinding.inflate(layoutInflater)

  override fun bindView(viewHolder: BindingViewHolder) {
    val binding = viewHolder as UserInformationActivityBinding
    window.setEdgeToEdge(true)
    LoadingViewModel.registerLoadingDialog(viewModel, this)
    binding.viewModel = viewModel
  }
}
