/*
 * Builds the Mine tab. A MineVm is assigned to the binding, and two MultiTypeAdapters are placed
 * on the binding as headerData and statusData: one renders CommonResourceData as menu rows, the
 * other as grid cards. The view model refreshes when the login state changes and when a VIP status
 * broadcast arrives while the fragment is resumed. refreshData triggers a refresh only if the view
 * model reports it needs one. Each bound row or card gets its own click handler built from its
 * item.
 */
package com.sj.heartlandx.ui.fragment

import ui.binding.MineFragmentBinding
import ui.binding.MineGridItemBinding
import ui.binding.MineMenuBinding
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.ViewUtils
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.vm.MineVm
import ui.binding2.BaseBindingFragment
import app.diary.ResourceItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder

/**
 * 我的 Tab。
 */
class MineFragment : BaseBindingFragment<MineFragmentBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so the login observer, the broadcast receiver
     * and the binding all share one instance that survives configuration changes.
     */
    val viewModel: MineVm by viewModels()

    // --- 1. 数据装配（initData）---
    override fun initData() {
        // 监听登录状态变化
        ServiceLoginManage.observeLoginChange(this) {
            // The header follows the session's user (logged out: no user).
            com.sj.heartlandx.ui.dialog.DialogCallback(2, this).invoke(it)
            viewModel.refresh()
        }

        // 监听 VIP 权益状态
        FeatureCore.registerWithLifecycle(this, IntentFilter("br_key_vip_status_change")) { intent ->
            if (isResumed) viewModel.refresh()
        }
    }

    // --- 2. 动态刷新（refreshData）---
    override fun refreshData() {
        // 仅当 VM 需要刷新时执行
        if (viewModel.needsRefresh()) {
            viewModel.refresh()
        }
    }

    /**
     * ── 独立 bind 块 ──
     */
    override fun onBindingCreated(binding: MineFragmentBinding) {
        binding.viewModel = viewModel

        MultiTypeAdapter().register(CommonResourceData::class.java,
            ResourceItemBinder(kotlinx.serialization.json.internal.b_2.m(375)))

        // 注册列表项绑定器
        binding.headerData = MultiTypeAdapter().apply {
            // Each adapter registers only CommonResourceData, so any other item type placed in its
            // list has no binder.
            register(CommonResourceData::class.java,
                ResourceRowBinder(0))
        }
        binding.statusData = MultiTypeAdapter().apply {
            register(CommonResourceData::class.java,
                ResourceCardBinder(0))
        }
    }

    // ─────────────────────────────────────────────────────────
    // 列表项绑定器
    // ─────────────────────────────────────────────────────────

    private class ResourceRowBinder(layoutRes: Int) : BindingItemBinder<CommonResourceData, MineMenuBinding>(layoutRes) {
        /**
         * Inflated with attachToRoot set to false, because the list adds the item view to the
         * parent itself.
         */
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) = MineMenuBinding.inflate(inflater, parent, false)
        override fun bindItem(binding: MineMenuBinding, data: CommonResourceData, holder: BindingViewHolder) {
            binding.setResource(data)
            // Rows pass 0 and cards pass 1 to the same handler type, which is the only thing that
            // tells row taps from card taps.
            ViewUtils.setOnClickAction(ResourceClickHandler(data, 0), binding.root)
        }
    }

    private class ResourceCardBinder(layoutRes: Int) : BindingItemBinder<CommonResourceData, MineGridItemBinding>(layoutRes) {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) = MineGridItemBinding.inflate(inflater, parent, false)
        override fun bindItem(binding: MineGridItemBinding, data: CommonResourceData, holder: BindingViewHolder) {
            binding.item = data
            ViewUtils.setOnClickAction(ResourceClickHandler(data, 1), binding.root)
        }
    }
}
