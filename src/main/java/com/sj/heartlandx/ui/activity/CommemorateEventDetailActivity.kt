/*
 * Shows one commemorated event, loaded by the view model from the id and date it takes from its
 * intent. The save-photo view and a "br_key_event_change" broadcast both go through
 * EventDetailCallback, with 0 for the click and 1 for the broadcast; the bar's right menu opens
 * the edit screen with the same id and date. A login change reloads on a login of type 1 and
 * finishes the screen otherwise, and onResume reloads once whenever needsReload is set.
 */
package com.sj.heartlandx.ui.activity

import android.content.IntentFilter
import androidx.activity.viewModels
import base.BindingActivity
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.vm.CommemorateEventDetailVm
import com.sj.heartlandx.R
import ui.binding.CommemorateEventDetailActivityBinding
import app.adapter.ViewUtils
import androidx.viewbinding.ViewBinding as BindingViewHolder

class CommemorateEventDetailActivity : BindingActivity() {
    val viewModel: CommemorateEventDetailVm by viewModels()
    var needsReload = false

    override fun initView() {
        getBinding<CommemorateEventDetailActivityBinding>().apply {
            ViewUtils.setOnClickAction(EventDetailCallback(this@CommemorateEventDetailActivity, 0),
                root.requireViewById<android.view.View>(R.id.tvSavePhoto))
            themeBar.setRightMenuClick {
                // Passing a non-empty eventId makes the edit screen show its edit title rather
                // than the create title.
                CommemorateEventDealActivity.start(
                    this@CommemorateEventDetailActivity,
                    viewModel.eventId,
                    viewModel.selectedDate
                )
            }
        }

        ServiceLoginManage.observeLoginChange(this) {
            // A missing extra reads as 0, which also finishes the screen.
            if (it.getIntExtra("talvavan_login_type", 0) == 1) {
                viewModel.loadData()
            } else {
                finish()
            }
        }

        FeatureCore.registerWithLifecycle(this, IntentFilter().apply {
            addAction("br_key_event_change")
        }) { intent ->
            EventDetailCallback(this, 1).invoke(intent)
        }
    }

    override fun initData() {
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // 当页面从后台返回前台时，检查是否需要刷新数据
        if (needsReload) {
            // Cleared before reloading so that one set flag yields exactly one reload.
            needsReload = false
            initData() // 重新请求数据
        }

    }

    override fun createViewHolder() = CommemorateEventDetailActivityBinding.inflate(layoutInflater)

    override fun bindView(binding: BindingViewHolder) {
        // Inside with(binding) the binding's own (still unset) viewModel would win: keep the screen's.
        val viewModel = this.viewModel
        with(binding as CommemorateEventDetailActivityBinding) {
            LoadingViewModel.registerLoadingDialog(viewModel, this@CommemorateEventDetailActivity)
            viewModel.eventId = intent.getStringExtra("extra_id")
            viewModel.selectedDate =
                intent.getStringExtra("extra_data").orEmpty().ifBlank { viewModel.selectedDate }
            setViewModel(viewModel)
        }
    }
}
