/*
 * Loads calendar data for CalendarVm and pushes it into the screen's item list. It optionally
 * clears caches, starts one IO request for each cache that is still empty, awaits them all and
 * stores each non-null result back into the view model. If the current list already holds a mood
 * record item, the existing items are mutated in place and their positions are emitted on the
 * event channel. Otherwise a fresh five-item list replaces the live data value. Loading is shown
 * first, and success and hidden loading are reported last.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.coroutine.asyncIOResult
import com.velviria.app.core.coroutine.awaitDataOrNull
import com.velviria.app.core.coroutine.getOrThrow
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordBinder
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadDataWork(
    vm: CalendarVm,
    isRefresh: Boolean,
    isPull: Boolean,
    isNeedClearCache: Boolean
) {
    vm.showLoading(isRefresh, isPull)

    // 清空缓存；建档变化时同时清空星历缓存并切换当前建档
    if (isNeedClearCache) {
        val newServiceRecord = ServiceRecordManager.pickedSingle
        // Only the current month's entry is dropped here, so other cached months survive unless
        // the picked record changed.
        vm.monthDataCache.remove(vm.currentMonth)
        vm.commemorateCache.clear()
        vm.diaryCache.clear()
        vm.constellationData = null
        vm.selectedDays = null
        // A null buddyData also counts as a change, so the first load adopts the picked record and
        // empties every cached month.
        if (vm.buddyData?.id != newServiceRecord.id) {
            vm.monthDataCache.clear()
            vm.buddyData = newServiceRecord
        }
    }

    // 出生地/居住地信息，分隔符统一为 "-"，为空时使用默认地区
    val birthPlace =
        vm.buddyData?.attributes?.profile?.birthPlace.orEmpty().ifBlank {
            "广东省-广州市-天河区"
        }.replace(",", "-").replace("，", "-")
    // Both places fall back to the same default and have ASCII and full-width commas turned into
    // hyphens, e.g. "A,B，C" becomes "A-B-C".
    val residePlace =
        vm.buddyData?.attributes?.profile?.residePlace.orEmpty().ifBlank {
            "广东省-广州市-天河区"
        }.replace(",", "-").replace("，", "-")

    // 仅在缓存缺失时发起请求
    val starCalendarDeferred = if (vm.monthDataCache.containsKey(vm.currentMonth)) {
        null
    } else {
        // Every request is launched before any await, so all the missing pieces load concurrently.
        asyncIOResult {
            fetchStarCalendar(vm, birthPlace).getOrThrow()
        }
    }

    val constellationDeferred = if (vm.constellationData != null) {
        null
    } else {
        asyncIOResult {
            fetchSingleConstellation(vm, residePlace, birthPlace).getOrThrow()
        }
    }

    val commemorateDeferred = if (vm.commemorateCache.containsKey(vm.selectedDate)) {
        null
    } else {
        asyncIOResult {
            vm.loadCommemorateDetail().getOrThrow()
        }
    }

    val diaryDeferred = if (vm.diaryCache.containsKey(vm.selectedDate)) {
        null
    } else {
        asyncIOResult {
            vm.loadDiaryDetail().getOrThrow()
        }
    }

    val setDeferred = if (vm.selectedDays != null) {
        null
    } else {
        asyncIOResult {
            vm.loadBuddyBirthdays().getOrThrow()
        }
    }

    // Results are stored only when non-null, so a fetch that yields nothing leaves its cache key
    // absent and the next call requests it again.
    val starCalendarData = starCalendarDeferred?.awaitDataOrNull()
    if (starCalendarData != null) {
        vm.monthDataCache[vm.currentMonth] = starCalendarData
    }
    val constellationData = constellationDeferred?.awaitDataOrNull()
    // Constellation, commemorate and diary results are wrapped, and only their inner data is
    // cached.
    if (constellationData?.data != null) {
        vm.constellationData = constellationData.data
    }
    val commemorateData = commemorateDeferred?.awaitDataOrNull()?.data
    if (commemorateData != null) {
        vm.commemorateCache[vm.selectedDate] = commemorateData
    }
    val diaryData = diaryDeferred?.awaitDataOrNull()?.data
    if (diaryData != null) {
        vm.diaryCache[vm.selectedDate] = diaryData
    }
    val setData = setDeferred?.awaitDataOrNull()
    if (setData != null) {
        vm.selectedDays = setData
    }

    // 已有列表时逐项更新并通知对应位置
    val flow = vm.eventChannel
    val cachedDiary = vm.diaryCache
    val itemList = vm.monthItemsLiveData
    // When a list exists, items are updated in place instead of replacing the live data value, and
    // each touched position is sent through tryEmit on the event channel.
    var acc = itemList.value
    var isSuccess: Boolean
    if (!acc.isNullOrEmpty()) {
        val preIndex = acc.indexOfFirst {
            it is CalendarMonthBinder.Item
        }
        val preItem = acc.getOrNull(preIndex) as? CalendarMonthBinder.Item?
        if (preItem != null) {
            val nextItem = vm.monthItem()
            preItem.weekTitles = nextItem.weekTitles
            preItem.allDayList.clear()
            preItem.allDayList.addAll(nextItem.allDayList)
            // The month item's position is emitted only when its title changes or caches were
            // cleared; otherwise the new week titles and days are written without a notification.
            if (preItem.monthTitle != nextItem.monthTitle || isNeedClearCache) {
                preItem.monthTitle = nextItem.monthTitle
                // also returns acc unchanged; the block exists only to emit the index.
                acc = acc.also { _ -> flow.tryEmit(acc.indexOf(preItem)) }
            }
        }
        val todayAstrologyIndex = acc.indexOfFirst {
            it is CalendarTodayAstrologyBinder.Item
        }
        val preTodayAstrologyItem =
            acc.getOrNull(todayAstrologyIndex) as? CalendarTodayAstrologyBinder.Item?
        if (preTodayAstrologyItem != null) {
            val nextTodayAstrologyItem = vm.todayAstrologyItem()
            preTodayAstrologyItem.tags = nextTodayAstrologyItem.tags
            acc = acc.also { _ -> flow.tryEmit(acc.indexOf(preTodayAstrologyItem)) }
        }
        val realtimeAstrologyIndex = acc.indexOfFirst {
            it is CalendarRealtimeAstrologyBinder.Item
        }
        val preRealtimeAstrologyItem =
            acc.getOrNull(realtimeAstrologyIndex) as? CalendarRealtimeAstrologyBinder.Item?
        if (preRealtimeAstrologyItem != null) {
            val nextRealtimeAstrologyItem = vm.realtimeAstrologyItem()
            // planetList is cast to MutableList and refilled in place rather than reassigned.
            preRealtimeAstrologyItem.timeText = nextRealtimeAstrologyItem.timeText
            preRealtimeAstrologyItem.locationText = nextRealtimeAstrologyItem.locationText
            (preRealtimeAstrologyItem.planetList as MutableList).clear()
            (preRealtimeAstrologyItem.planetList as MutableList).addAll(nextRealtimeAstrologyItem.planetList)
            acc = acc.also { _ -> flow.tryEmit(acc.indexOf(preRealtimeAstrologyItem)) }
        }
        val countdownIndex = acc.indexOfFirst { it is CalendarCountdownBinder.Item }
        val preCountdownItem = acc.getOrNull(countdownIndex) as? CalendarCountdownBinder.Item?
        if (preCountdownItem != null) {
            val nextCountdownItem = vm.countdownItem()
            preCountdownItem.eventList.clear()
            preCountdownItem.eventList.addAll(nextCountdownItem.eventList)
            acc = acc.also { _ -> flow.tryEmit(acc.indexOf(preCountdownItem)) }
        }
        val preMoodItemIndex = acc.indexOfFirst {
            it is CalendarMoodRecordBinder.Item
        }
        val preMoodItem =
            acc.getOrNull(preMoodItemIndex) as? CalendarMoodRecordBinder.Item?
        if (preMoodItem != null) {
            val nextMoodItem =
                CalendarMoodRecordBinder.Item(
                    cachedDiary[vm.selectedDate]
                )
            preMoodItem.diaryDetailData = nextMoodItem.diaryDetailData
            acc = acc.also { _ -> flow.tryEmit(acc.indexOf(preMoodItem)) }
        }
        // Success depends only on finding the mood item; if it is missing, the whole list is
        // rebuilt below, even if other items were already updated.
        isSuccess = preMoodItem != null
    } else {
        isSuccess = false
    }
    if (!isSuccess) {
        // 构建完整列表
        acc = buildList {
            add(vm.monthItem())
            add(vm.todayAstrologyItem())
            add(vm.realtimeAstrologyItem())
            add(vm.countdownItem())
            add(
                CalendarMoodRecordBinder.Item(
                    cachedDiary[vm.selectedDate]
                )
            )
        }
        itemList.value = acc
    }
    vm.setSuccess(isRefresh, isPull, false)
    vm.hideLoading()
}
