/*
 * Hosts the meditation tab. It creates a fragment-scoped MeditateTabVm, registers it with the
 * shared loading-dialog mechanism and assigns it to the generated binding so the layout reads its
 * state. initData and refreshData do nothing here.
 */
package com.sj.heartlandx.ui.fragment

import ui.binding.FragmentMeditationBinding
import androidx.fragment.app.viewModels
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.ui.vm.MeditateTabVm
import ui.binding2.BaseBindingFragment

/**
 * MeditationFragment — 冥想 Tab 页面。
 */
class MeditationFragment : BaseBindingFragment<FragmentMeditationBinding>() {

    private val viewModel: MeditateTabVm by viewModels()

    override fun initData() {}
    override fun refreshData() {}

    /**
     * ── 独立 bind 块（onBindingCreated）──
     * 做 VM 装配：LoadingViewModel 注册 + binding.vm 绑定。
     */
    override fun onBindingCreated(binding: FragmentMeditationBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        binding.vm = viewModel
    }
}
