package com.sj.heartlandx.ui.fragment

import android.content.IntentFilter
import androidx.fragment.app.viewModels
import viewutil.click
import com.google.android.material.appbar.AppBarLayout
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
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
        FeatureCore.registerReceiver(this, filter) { lazyLoad() }
        binding.appBar.addOnOffsetChangedListener(this)
        // A new month requests its tags, and new calendar items re-render them.
        viewModel.curMonthDate.observe(this, { viewModel.requestTag(true, it) })
        viewModel.calendarItems.observe(this, { viewModel.showTag(true, it) })
        click({ viewModel.toggleMonth(null, true) }, binding.dateView)
        click({ viewModel.showTag(false) }, binding.recordView)
        click({ viewModel.toggleMonth(1) }, binding.extendLayout)
        binding.dragLayout.setClickListener {
            ServiceLoginManage.toRoute(ROUTE_DIARY_DETAIL, returnLogin = false)
        }
    }

    override fun onBindingCreated(binding: FragmentIntimateBinding) {
        LoadingViewModel.registerLoadingDialog(viewModel, this)
        viewModel.setDialog(requireActivity())
        binding.vm = viewModel
        // Title rows and day cells share the week list; every binder callback reloads the whole
        // page.
        val week = MultiTypeAdapter()
        week.register(TitleBinder.TitleItem::class.java, TitleBinder())
        week.register(CalendarDayBinder2.CalendarDayItem::class.java, CalendarDayBinder2 { lazyLoad() })
        binding.week = week
        val day = MultiTypeAdapter()
        day.register(DiaryDetailBinder.DiaryItem::class.java, DiaryDetailBinder { lazyLoad() })
        day.register(EmptyBinder.EmptyItem::class.java, EmptyBinder { lazyLoad() })
        binding.day = day
    }

    /**
     * Offsets are zero or negative. With a 200px toolbar, -99 keeps the flag true and -100 clears
     * it. Before measuring, the height is 0, so the flag stays false.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // 顶部工具栏滑出一半以上时切换状态
        viewModel.isLoading.value = abs(verticalOffset) < binding.toolbarView.measuredHeight / 2
    }

    override fun lazyLoad() {
        // This also serves as the refresh callback from the login, broadcast and binder hooks.
        viewModel.requestData(true, false, true, null)
        viewModel.showTag(true, null)
    }

    override fun onDestroy() {
        binding.appBar.removeOnOffsetChangedListener(this)
        super.onDestroy()
    }
}
