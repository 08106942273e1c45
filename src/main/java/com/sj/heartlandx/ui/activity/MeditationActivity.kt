/*
 * Hosts the meditation setup screen: it inflates MeditationBinding, ties MeditateSetupVm's loading
 * state to a dialog on this activity, and hands the view model to the binding. initView and
 * refreshData do nothing.
 */
package com.sj.heartlandx.ui.activity

import ui.binding.MeditationBinding
import androidx.activity.viewModels
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.ui.vm.MeditateSetupVm
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder

class MeditationActivity() : BindingActivity() {

    private val viewModel by viewModels<MeditateSetupVm>()

    override fun initView() { }

    override fun refreshData() { }

    override fun createViewHolder() = MeditationBinding.inflate(layoutInflater)

    override fun bindView(holder: BindingViewHolder) {
        (holder as MeditationBinding).apply {
            LoadingViewModel.registerLoadingDialog(viewModel, this@MeditationActivity)
            vm = viewModel
        }
    }
}
