/*
 * Shows a finished meditation's totals: it reads a MeditateTotalData parcel from the launching
 * intent's "extra_data" extra and stores it in MeditateTotalVm's totalData. The view model is then
 * handed to ActivityMeditateFinishBinding for display, with its loading state tied to a dialog on
 * this screen.
 */
package com.sj.heartlandx.ui.activity

import ui.binding.ActivityMeditateFinishBinding
import androidx.activity.viewModels
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateTotalData
import com.sj.heartlandx.ui.vm.MeditateTotalVm
import base.BindingActivity
import androidx.viewbinding.ViewBinding as BindingViewHolder
import androidx.core.content.IntentCompat

class MeditateFinishActivity() : BindingActivity() {

    private val viewModel by viewModels<MeditateTotalVm>()

    override fun initView() { }

    override fun createViewHolder() = ActivityMeditateFinishBinding.inflate(layoutInflater)

    override fun bindView(holder: BindingViewHolder) {
        (holder as ActivityMeditateFinishBinding).apply {
            // Returns null if the extra is missing or holds another type, and that null is stored
            // in totalData as is.
            val data = IntentCompat.getParcelableExtra(intent, "extra_data", MeditateTotalData::class.java)
            LoadingViewModel.registerLoadingDialog(viewModel, this@MeditateFinishActivity)
            viewModel.totalData.value = data
            this.vm = viewModel
        }
    }
}
