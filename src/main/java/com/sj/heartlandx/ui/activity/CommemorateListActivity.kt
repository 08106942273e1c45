package com.sj.heartlandx.ui.activity

import com.drakeet.multitype.MultiTypeAdapter
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.viewModels
import base.BindingActivity
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder
import com.sj.heartlandx.ui.vm.CommemorateListVm
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import ui.binding.CommemorateListBinding
import androidx.viewbinding.ViewBinding as BindingViewHolder

class CommemorateListActivity : BindingActivity() {
    val viewModel by viewModels<CommemorateListVm>()
    /**
     * Set by the event-change broadcast and consumed in onResume.
     */
    var needsReload = false

    override fun initView() {
        ServiceLoginManage.observeLoginChange(this) {
            if (it.getIntExtra("talvavan_login_type", 0) == 1) {
                // This is the same load as initData, repeated whenever the user logs in; logging
                // out closes the list.
                viewModel.loadData(true, false)
            } else {
                finish()
            }
        }

        // As on the detail screen, a broadcast only marks the list stale, and the reload happens
        // at most once per resume.
        FeatureCore.registerWithLifecycle(this, IntentFilter().apply {
            addAction("br_key_event_change")
        }) { intent ->
            if (intent?.action == "br_key_event_change") {
                needsReload = true
            }
        }
    }

    override fun initData() {
        viewModel.loadData(true, false)
    }

    override fun onResume() {
        super.onResume()
        // 当页面从后台返回前台时，检查是否需要刷新数据
        if (needsReload) {
            // Cleared before reloading so a change that arrives during the load is not lost.
            needsReload = false
            initData() // 重新请求数据
        }
    }

    override fun createViewHolder() = CommemorateListBinding.inflate(layoutInflater)

    override fun bindView(binding: BindingViewHolder) {
        // The activity's view model, not the binding's (still unset) one that `with` would pick.
        val viewModel = viewModel
        with(binding as CommemorateListBinding) {
            LoadingViewModel.registerLoadingDialog(viewModel, this@CommemorateListActivity)
            // A missing or blank extra keeps the view model's default date.
            viewModel.selectedDate = intent.getStringExtra("extra_data").orEmpty()
                .ifBlank { viewModel.selectedDate }
            setViewModel(viewModel)
            swipeRecyclerView.apply {
                // One helper serves both the swipe menu creator and the item menu listener.
                val menuHelper = CommemorateSwipeMenuHelper(this@CommemorateListActivity, this, 0)
                setSwipeMenuCreator(menuHelper)
                setOnItemMenuClickListener(menuHelper)
            }
            setListener(MultiTypeAdapter().apply {
                register(
                    CommemorateDetailBinder.Item::class.java,
                    CommemorateDetailBinder {
                        // Only Item instances are registered for this binder, so the cast holds.
                        val param = it as CommemorateDetailBinder.Item
                        // The list's date is passed along; if it is blank, the detail screen keeps
                        // its own default date.
                        startActivity(
                            Intent(this@CommemorateListActivity, CommemorateEventDetailActivity::class.java)
                                .putExtra("extra_id", param.data.id)
                                .putExtra("extra_data", viewModel.selectedDate)
                        )
                    }
                )
            })
        }
    }
}
