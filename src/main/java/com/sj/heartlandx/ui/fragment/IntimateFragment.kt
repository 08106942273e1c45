/*
 * Shows a calendar screen with a week grid and a diary list, both backed by IntimateTabVm.
 * initContent ties logins and a diary-change broadcast to refreshes, observes curMonthDate, and
 * attaches click handlers. Each handler is built from this fragment plus an integer selector.
 * onBindingCreated builds the two MultiTypeAdapters bound to the layout. onOffsetChanged turns the
 * app bar's scroll position into viewModel.isLoading. lazyLoad and refreshList both request data
 * and show the tag, and the offset listener added in initContent is removed in onDestroy.
 */
package com.sj.heartlandx.ui.fragment

import android.content.IntentFilter
import androidx.fragment.app.viewModels
import app.adapter.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.vm.DialogResultCallback
import com.sj.heartlandx.ui.vm.IntimateTabVm
import app.diary.CalendarDayBinder2
import app.diary.DiaryDetailBinder
import app.diary.EmptyBinder
import app.diary.TitleBinder
import ui.binding.FragmentIntimateBinding
import ui.binding2.BaseBindingFragment
import com.drakeet.multitype.MultiTypeAdapter
import kotlin.math.abs

/**
 * 日历亲密界面
 */
class IntimateFragment : BaseBindingFragment<FragmentIntimateBinding>(), AppBarLayout.OnOffsetChangedListener {

    val viewModel: IntimateTabVm by viewModels()

    override fun initContent() {
        // 登录变化
        ServiceLoginManage.observeLoginChange(this) { lazyLoad() }
        // 日记变化
        val filter = IntentFilter()
        filter.addAction("br_key_diary_change")
        // Broadcasts carrying the diary-change action are handed to IntimateDatePickHandler, with
        // this fragment passed to FeatureCore as the lifecycle owner.
        FeatureCore.registerWithLifecycle(this, filter) { IntimateDatePickHandler(this, 1).invoke(it) }
        binding.appBar.addOnOffsetChangedListener(this)
        viewModel.curMonthDate.observe(this) { IntimateViewHandler(this, 1).invoke(it) }
        ViewUtils.setOnClickAction(IntimateDatePickHandler(this, 2), binding.dateView)
        ViewUtils.setOnClickAction(IntimateViewHandler(this, 0), binding.recordView)
        ViewUtils.setOnClickAction(IntimateToggleHandler(this, 2), binding.extendLayout)
        ViewUtils.setOnClickAction(IntimateViewHandler(this, 2), binding.dragLayout)
    }

    override fun onBindingCreated(binding: FragmentIntimateBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        viewModel.setDialog(requireActivity())
        binding.vm = viewModel
        val week = MultiTypeAdapter()
        week.register(TitleBinder.TitleItem::class.java, TitleBinder(0))
        // Every day cell reports taps to the same date-pick handler.
        week.register(CalendarDayBinder2.CalendarDayItem::class.java, CalendarDayBinder2(IntimateDatePickHandler(this, 0)))
        binding.week = week
        val day = MultiTypeAdapter()
        // A row tap (-1) reloads the page; the more button asks before the diary is deleted.
        day.register(DiaryDetailBinder.Item::class.java, DiaryDetailBinder { position, item ->
            if (position == -1) lazyLoad() else MessageDialog().apply {
                setMessage(R.string.app_tip_delete_diary.getStringRes())
                setCancelButton(R.string.service_cancel.getStringRes(), null)
                // item.data is asserted non-null here, so building the dialog throws if a row has
                // no data.
                setConfirmButton(R.string.service_confirm.getStringRes(), DialogResultCallback(viewModel, item.data!!, 0))
            }.let { BaseCoreDialog.showInView(it, binding.root) }
        })
        day.register(EmptyBinder.EmptyItem::class.java, EmptyBinder { IntimateViewHandler(this, 2).invoke(it) })
        binding.day = day
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // 顶部工具栏滑出一半以上时切换状态
        viewModel.isLoading.value = abs(verticalOffset) < binding.toolbarView.measuredHeight / 2
    }

    /**
     * Lets code outside this fragment trigger the same reload as lazyLoad.
     */
    fun refreshList() = lazyLoad()

    override fun lazyLoad() {
        viewModel.requestData(true, false, true, null)
        viewModel.showTag(true, null)
    }

    override fun onDestroy() {
        // Removes the listener added in initContent so the app bar no longer calls back into this
        // fragment.
        binding.appBar.removeOnOffsetChangedListener(this)
        super.onDestroy()
    }
}
