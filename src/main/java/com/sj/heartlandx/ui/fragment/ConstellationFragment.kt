/*
 * Shows a fortune page by hosting a web fragment inside this fragment's container. initContent
 * reads a JSON string from OnlineConfig, parses it into OnlineUrlData, takes
 * constellation_tab_url, and falls back to a fixed address when that is missing. It then builds
 * web params for the chosen address and puts a ServiceWebFragment into the layout container.
 * onBindingCreated sets up the loading dialog, and lazyLoad does nothing, so the page loads once,
 * when initContent runs.
 */
package com.sj.heartlandx.ui.fragment

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.service.bean.OnlineUrlData
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.vm.EmptyStateVm
import ui.binding.ConstellationFragmentBinding
import ui.binding2.BaseBindingFragment
import app.config4.OnlineConfig
import com.velviria.app.core.expansion.GsonHelper

/**
 * 运势
 */
class ConstellationFragment : BaseBindingFragment<ConstellationFragmentBinding>() {
    private val viewModel: EmptyStateVm by viewModels()

    override fun initContent() {
        // 从在线配置获取运势 WebView 地址（online_bean_all_web_url.constellation_tab_url）
        val raw = OnlineConfig.getInstance().getString("online_bean_all_web_url", null)
        // A missing or empty config string and a parse failure both end as null, so the fixed
        // address is used.
        val data: OnlineUrlData? = if (raw.isNullOrEmpty()) {
            null
        } else {
            try {
                GsonHelper.gson.fromJson<OnlineUrlData>(raw, object : com.google.gson.reflect.TypeToken<OnlineUrlData>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val baseUrl = data?.constellation_tab_url
        // Blank text, such as spaces only, also counts as missing and selects the fixed address.
        val url = if (baseUrl.isNullOrBlank()) {
            "https://app.example/fortune/index_new"
        } else {
            baseUrl
        }
        val intentParams = NavigationHelper.buildWebParams(url, null)

        //使用网页Fragment加载
        val fragment = ServiceWebFragment().apply {
            arguments = Bundle().apply {
                // The params reach the child only as a Parcelable in its arguments, stored under
                // this exact key.
                putParcelable("com_velviria_web_intent_params", intentParams)
            }
        }
        //添加Fragment到布局容器
        childFragmentManager.commit {
            // replace, rather than add, leaves a single web fragment in the container if
            // initContent runs again.
            replace(
                binding.container.id, fragment, null
            )
        }
    }

    override fun onBindingCreated(binding: ConstellationFragmentBinding) {
        viewModel.setDialog(requireActivity())
        LoadingViewModel.registerLoadingDialog(viewModel, this)
    }

    override fun lazyLoad() {
    }
}
