/*
 * Holds the state of a calendar screen and builds the binder items for its month grid, countdown
 * card and astrology cards from cached data. currentMonth and selectedDate serve as keys into the
 * month and commemorate caches, so each item builder reflects whatever those caches hold for the
 * current keys. changeSelectDate updates both keys before calling loadData, which runs
 * loadDataWork inside a UI job with a CalendarErrorHandler. The fragment collects
 * monthItemsLiveData through uiStateFlow, while one-off events such as a month tap go out through
 * eventChannel.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.google.android.material.internal.i_2
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.CommemorateDetailBean
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.bean.SingleConstellationData
import com.sj.heartlandx.bean.StarCalendarData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.activity.StartActivityAction
import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CalendarDayBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyLineBinder
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Calendar

class CalendarVm : LoadingViewModel() {

    val monthItemsLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    /**
     * Read once when the view model is constructed.
     */
    var buddyData: BuddyData? = ServiceRecordManager.pickedSingle

    /**
     * Key into monthDataCache, and the prefix that marks a grid date as belonging to the shown
     * month.
     */
    var currentMonth: String = i_2.x(Calendar.getInstance(), "yyyy-MM")
    /**
     * Checked against each grid day's month-day string to set hasPoint; null counts as an empty
     * set.
     */
    var selectedDays: Set<String>? = null

    /**
     * Key into commemorateCache and the value grid dates are compared with to mark the selected
     * day.
     */
    var selectedDate = i_2.x(Calendar.getInstance(), "yyyy-MM-dd")

    /**
     * Keyed by currentMonth; monthItem and todayAstrologyItem read only the entry for the current
     * month.
     */
    val monthDataCache = HashMap<String, StarCalendarData>()
    /**
     * Keyed by selectedDate.
     */
    val commemorateCache = HashMap<String, CommemorateDetailBean>()
    val diaryCache = HashMap<String, DiaryDetailData>()
    /**
     * With one extra buffer slot, tryEmit succeeds without suspending while the slot is free; if a
     * subscriber has not yet taken the buffered event, a second tryEmit returns false and that
     * event is lost.
     */
    val eventChannel: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)
    val eventFlow = eventChannel.asSharedFlow()

    var constellationData: SingleConstellationData? = null

    fun countdownItem(): CalendarCountdownBinder.Item {
        // Takes at most three entries of the selected date's list, each copied with localDateAt
        // set to selectedDate; with no cache entry the card gets an empty list.
        val list = commemorateCache[selectedDate]?.list.orEmpty().take(3).map {
            CommemorateDetailBinder.Item(it.copy(localDateAt = selectedDate))
        }.toMutableList()
        return CalendarCountdownBinder.Item(list)
    }

    fun monthItem(): CalendarMonthBinder.Item {
        // Rebuilds a date key for each calendar record; a missing year, month or day keeps the
        // current date's field, and with duplicate keys associateBy keeps the last record.
        val riLiMap = monthDataCache[currentMonth]?.riLiInfo.orEmpty()
            .associateBy {
                val cal = Calendar.getInstance()
                it.year?.let { year -> cal.set(Calendar.YEAR, year.toInt()) }
                // Calendar.MONTH is zero-based, so the data's month is reduced by one.
                it.month?.let { month -> cal.set(Calendar.MONTH, month.toInt() - 1) }
                it.day?.let { day -> cal.set(Calendar.DAY_OF_MONTH, day.toInt()) }
                i_2.x(cal, "yyyy-MM-dd")
            }
        val selectedDays = selectedDays.orEmpty()
        // Falls back to the current date when the selected date cannot be read.
        val selectedCalendar = i_2.I(selectedDate, "yyyy-MM-dd") ?: Calendar.getInstance()
        val year = selectedCalendar.get(Calendar.YEAR)
        val month = selectedCalendar.get(Calendar.MONTH)
        // padStart makes the month two digits, so month index 2 gives "03".
        val monthTitle = "${year}年${(month + 1).toString().padStart(2, '0')}月"
        val monthStart = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The grid starts on the Sunday before the first of the month and spans 5 or 6 weeks
        val offset = monthStart.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val monthMax = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
        val total = offset + monthMax
        val rows = if (total > 35) 6 else 5
        // Works on a clone so monthStart stays on the first of the month.
        val dayCal = monthStart.clone() as Calendar
        dayCal.add(Calendar.DAY_OF_MONTH, -offset)
        val gridDates = buildList(rows * 7) {
            repeat(rows * 7) {
                add(i_2.x(dayCal, "yyyy-MM-dd"))
                dayCal.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        val today = i_2.x(Calendar.getInstance(), "yyyy-MM-dd")
        // A day outside the month appears with currentMonth false, and it has no star text unless
        // the current month's data holds a record for it.
        val dayItems = gridDates.map { date ->
            val info = riLiMap[date]
            val cal = i_2.I(date, "yyyy-MM-dd")
            val monthDay = cal?.let { i_2.x(it, "MM-dd") }
            CalendarDayBinder.Item(
                date = date,
                dayText = cal?.get(Calendar.DAY_OF_MONTH)?.toString(),
                starText = info?.mark,
                currentMonth = date.startsWith(currentMonth),
                selected = date == selectedDate,
                today = date == today,
                hasPoint = monthDay != null && selectedDays.contains(monthDay)
            )
        }.toMutableList()
        return CalendarMonthBinder.Item(
            monthTitle = monthTitle,
            weekTitles = mutableListOf("日", "一", "二", "三", "四", "五", "六"),
            allDayList = dayItems,
            expanded = true
        )
    }

    internal fun realtimeAstrologyItem(): CalendarRealtimeAstrologyBinder.Item {
        // Entries without an icon resource are dropped, and null constellation data gives an empty
        // list.
        val lines = constellationData?.tianXiangPan?.benMing?.mapNotNull {
            CalendarRealtimeAstrologyLineBinder.Item(
                iconResId = it.planetIconRes ?: return@mapNotNull null,
                text = "${it.planet}·${it.constellation}·第${it.gongName}"
            )
        }.orEmpty()
        // Interleave the two halves so that a two-column grid reads down each column
        val columnLines = if (lines.size <= 2) lines else {
            // For 5 lines, column is 3 and the order becomes indices 0, 3, 1, 4, 2, so filling two
            // columns row by row shows 0 to 2 down the left and 3 to 4 down the right.
            val column = (lines.size + 1) / 2
            val reordered = ArrayList<CalendarRealtimeAstrologyLineBinder.Item>(lines.size)
            for (row in 0 until column) {
                for (col in 0 until 2) {
                    val index = col * column + row
                    // Only the last row of an odd count produces an index equal to lines.size,
                    // which is skipped.
                    if (index >= 0 && index < lines.size) {
                        reordered.add(lines[index])
                    }
                }
            }
            reordered
        }.toMutableList()
        val now = i_2.x(Calendar.getInstance(), "yyyy年M月d日 HH:mm")
        return CalendarRealtimeAstrologyBinder.Item(
            timeText = "当前时间$now",
            locationText = null,
            planetList = columnLines
        )
    }

    internal fun todayAstrologyItem(): CalendarTodayAstrologyBinder.Item {
        // Matches the selected day against the current month's records; MONTH + 1 turns Calendar's
        // zero-based month into the data's one-based month, and with no match the tag list is
        // empty.
        val selected = i_2.I(selectedDate, "yyyy-MM-dd") ?: Calendar.getInstance()
        val todayInfo = monthDataCache[currentMonth]?.riLiInfo.orEmpty()
            .find {
                it.year == selected.get(Calendar.YEAR)
                        && it.month == selected.get(Calendar.MONTH) + 1
                        && it.day == selected.get(Calendar.DAY_OF_MONTH)
            }
        val items = todayInfo?.xingXiang.orEmpty().map {
            CalendarAstrologyTagBinder.Item(
                text = it?.value.orEmpty(),
                tintType = it?.key
            )
        }
        return CalendarTodayAstrologyBinder.Item(tags = items)
    }

    fun loadData(force: Boolean, autoCloseOnFailed: Boolean) {
        // The force flag is passed both to the error handler and to loadDataWork.
        doUIJob(CalendarErrorHandler(this, force)) {
            loadDataWork(this@CalendarVm, true, force, autoCloseOnFailed)
        }
    }

    internal fun openMoodRecord(date: String?, item: CalendarMoodRecordLineBinder.Item?) {
        // Nothing happens when no dialog host is available.
        val activity = getDialog() ?: return
        if (item == null) {
            // Without a line item, opens the record for the given date in a UI job; with an item,
            // goes through the login check instead and does not use date.
            doUIJob {
                CalendarVmOpenMoodRecord1(this@CalendarVm, activity, date).openMoodRecord()
            }
        } else {
            ServiceLoginManage.requireLogin(
                activity,
                true,
                StartActivityAction(activity, 0)
            )
        }
    }

    /** The date the fragment passes on when it opens a mood record. */
    val selectDate get() = selectedDate

    /** The list the fragment shows: the items built for the current month. */
    val uiStateFlow = monthItemsLiveData.asFlow()

    /** Tapping the month title: handed to the screen as an event. */
    fun changeSelectMonth(month: CalendarMonthBinder.Item) {
        // Returns false and drops the tap when the single buffer slot is already full.
        eventChannel.tryEmit(month)
    }

    /** Tapping a day selects it (and its month) and reloads the cards for it. */
    fun changeSelectDate(day: CalendarDayBinder.Item) {
        // Both keys change before loadData so the reload and the item builders read the new day's
        // cache entries.
        selectedDate = day.date
        // The first seven characters of a yyyy-MM-dd string are its yyyy-MM part, the format
        // currentMonth uses.
        currentMonth = day.date.take(7)
        // A day tap neither forces a reload nor closes the screen on failure.
        loadData(false, false)
    }
}
