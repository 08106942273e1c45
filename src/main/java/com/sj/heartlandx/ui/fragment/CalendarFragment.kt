/*
 * Shows a calendar page as a list of typed modules, drawn by one MultiTypeAdapter from the item
 * lists that CalendarVm emits. Binder callbacks pass the user's picks back to the view model. Two
 * lifecycle-bound collectors feed item lists, single-row redraws and month-picker requests back
 * into the adapter and the screen. Login state changes and three broadcast actions trigger a full
 * reload, which refreshWhenResumed holds back through the refreshPending flag until the fragment
 * is resumed.
 */
package com.sj.heartlandx.ui.fragment

import android.content.IntentFilter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import ui.binding2.BaseBindingFragment
import ui.binding.FragmentCalendarBinding
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.doOnRepeatLifecycle
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.CommemorateListActivity
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder
import com.sj.heartlandx.ui.vm.CalendarVm
import com.sj.heartlandx.ui.vm.BuddyFilterOrMonthPicker
import com.sj.heartlandx.service.manage.PickerDialogs
import com.sj.heartlandx.R
import com.google.android.material.internal.i_2
import com.drakeet.multitype.MultiTypeAdapter

class CalendarFragment : BaseBindingFragment<FragmentCalendarBinding>() {

    val viewModel: CalendarVm by viewModels()
    /**
     * Set by refreshWhenResumed while the fragment is not resumed and cleared in onResume, so at
     * most one deferred reload runs however many refresh requests arrive in the background.
     */
    private var refreshPending: Boolean = false

    override fun onInit() {
    }

    override fun onLazyLoad() {
        // Uses the (false, false) load, unlike the (true, true) reload that login and broadcast
        // events trigger, and only when the view model reports idle.
        if (viewModel.isIdle) {
            viewModel.loadData(false, false)
        }
    }

    override fun onResume() {
        super.onResume()

        // refreshWhenResumed() 在非 resumed 状态下只记下待刷新标记，到 onResume() 再真正执行。
        if (refreshPending) {
            refreshPending = false
            viewModel.loadData(true, true)
        }
    }

    override fun onBindingCreated(binding: FragmentCalendarBinding) {
        viewModel.setDialog(requireActivity())
        LoadingViewModel.registerLoadingDialog(viewModel, this)

        binding.vm = viewModel

        // 按条目类型注册日历页的各个模块。
        val typeAdapter = MultiTypeAdapter()
        // The month binder's two callbacks send a chosen month and a tapped date's time to the
        // view model.
        typeAdapter.register(
            CalendarMonthBinder.Item::class.java,
            CalendarMonthBinder(
                { month -> viewModel.changeSelectMonth(month) },
                { time -> viewModel.changeSelectDate(time) },
            )
        )
        // The star-chart button reloads the selected date's cards for the picked buddy's chart.
        typeAdapter.register(CalendarTodayAstrologyBinder.Item::class.java, CalendarTodayAstrologyBinder {
            viewModel.loadData(false, false)
        })
        typeAdapter.register(CalendarRealtimeAstrologyBinder.Item::class.java, CalendarRealtimeAstrologyBinder())
        typeAdapter.register(CalendarCountdownBinder.Item::class.java, CalendarCountdownBinder(
            { startActivity(requireContext().createIntent(CommemorateListActivity::class.java).putExtra("extra_data", viewModel.selectDate)) },
            CalendarActionHandler(this@CalendarFragment, 0),
            CalendarActionHandler(this@CalendarFragment, 0),
        ))
        typeAdapter.register(CalendarMoodRecordBinder.Item::class.java, CalendarMoodRecordBinder { item ->
            viewModel.openMoodRecord(viewModel.selectDate, item as? CalendarMoodRecordLineBinder.Item)
        })
        binding.handler = typeAdapter

        // Each emitted list replaces all of the adapter's items and redraws every row, unlike the
        // single-row update below.
        doOnRepeatLifecycle(Lifecycle.State.STARTED) { viewModel.uiStateFlow.collect { items ->
            binding.handler?.items = items
            binding.handler?.notifyDataSetChanged()
        } }

        // The view model's events: a row index to redraw after a reload patched it in place, or
        // the month title's tap, which opens the year-month picker; the picked month is loaded.
        doOnRepeatLifecycle(Lifecycle.State.STARTED) { viewModel.eventFlow.collect { event ->
            if (event is Int) binding.handler?.notifyItemChanged(event)
            // Any event that is not a month item stops here, so an Int event is finished after its
            // row redraw.
            if (event !is CalendarMonthBinder.Item) return@collect
            val picker = PickerDialogs.createDatePicker(requireContext(), i_2.I(viewModel.currentMonth, "yyyy-MM"), null, null, BuddyFilterOrMonthPicker(1, viewModel))
            // Of the six picker columns only the first two stay selectable, so the dialog picks
            // only a year and a month.
            picker.config.columnEnabled = booleanArrayOf(true, true, false, false, false, false)
            PickerDialogs.withTitle(picker, getString(R.string.service_choose_date)).show()
        } }

        // Login changes go through refreshWhenResumed, so a change that arrives while the fragment
        // is hidden waits for onResume.
        ServiceLoginManage.onUserStateChanged(this) {
            refreshWhenResumed()
        }

        // Each of these three actions triggers the same reload, which runs at once or is deferred.
        val filter = IntentFilter().apply {
            addAction("br_key_picked_single_record")
            addAction("br_key_event_change")
            addAction("br_key_diary_change")
        }
        FeatureCore.registerWithLifecycle(this, filter) {
            refreshWhenResumed()
        }
    }

    /**
     * 当前可见时立即刷新；不可见时只记下标记，等 onResume 再刷新。
     */
    fun refreshWhenResumed() {
        // Clearing the flag here as well keeps onResume from loading a second time after this
        // immediate reload.
        if (isResumed) {
            refreshPending = false
            viewModel.loadData(true, true)
        } else {
            refreshPending = true
        }
    }
}
