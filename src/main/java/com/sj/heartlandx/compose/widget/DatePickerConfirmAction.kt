/*
 * Builds the SolarLunarDateResult handed to onConfirm when the picker is confirmed, using the
 * states of the current mode plus the hour and minute. The solar date in the result is always
 * clamped to the config's minDate..maxDate. In lunar mode, the lunar fields are recomputed from
 * the clamped date when clamping changed it, so the solar and lunar parts of the result describe
 * the same day.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.nlf.calendar.util.LunarUtil
import java.time.LocalDate
import java.time.LocalTime

/**
 * 确认按钮点击事件
 */
internal class DatePickerConfirmAction(
    private val config: SolarLunarDatePickerConfig,
    private val onConfirm: (SolarLunarDateResult) -> Unit,
    private val hourState: MutableIntState,
    private val minuteState: MutableIntState,
    private val modeState: MutableState<DateMode>,
    private val solarYearState: MutableIntState,
    private val solarMonthState: MutableIntState,
    private val solarDayState: MutableIntState,
    private val lunarYearState: MutableIntState,
    private val lunarMonthState: MutableIntState,
    private val lunarDayState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // Hidden time columns count as zero, so with only showHour set, an hour of 14 gives 14:00
        // whatever minuteState holds.
        val time = LocalTime.of(
            if (config.showHour) hourState.intValue else 0,
            if (config.showMinute) minuteState.intValue else 0
        )

        val result = if (modeState.value == DateMode.SOLAR) {
            val date = LocalDate.of(
                solarYearState.intValue,
                solarMonthState.intValue,
                solarDayState.intValue
            ).coerceIn(config.minDate, config.maxDate) as LocalDate
            SolarLunarDateResult(date, time, DateMode.SOLAR)
        } else {
            // 阴历日期先换算为阳历，再约束到可选范围
            val lunarSolarDate = com.nlf.calendar.Lunar(
                lunarYearState.intValue,
                lunarMonthState.intValue,
                lunarDayState.intValue
            ).solar
            val rawLunarDate = LocalDate.of(lunarSolarDate.year, lunarSolarDate.month, lunarSolarDate.day)
            val clampedLunarDate = rawLunarDate.coerceIn(config.minDate, config.maxDate) as LocalDate
            // When the clamp moved the date, the raw lunar selection no longer matches solarDate,
            // so the lunar triple is derived again from the clamped date; otherwise the states are
            // used as selected.
            val normalizedLunarDate = if (rawLunarDate != clampedLunarDate) {
                val clampedLunar = com.nlf.calendar.Solar.fromYmd(
                        clampedLunarDate.year,
                        clampedLunarDate.monthValue,
                        clampedLunarDate.dayOfMonth
                    ).lunar
                Triple(clampedLunar.year, clampedLunar.month, clampedLunar.day)
            } else {
                Triple(lunarYearState.intValue, lunarMonthState.intValue, lunarDayState.intValue)
            }
            val (lunarYear, lunarMonth, lunarDay) = normalizedLunarDate
            // The display strings come from the normalized lunar month and day. The day text is
            // taken from LunarUtil.DAY and falls back to the plain number when that entry is null.
            SolarLunarDateResult(
                solarDate = clampedLunarDate,
                solarTime = time,
                mode = DateMode.LUNAR,
                lunarYear = lunarYear,
                lunarMonth = lunarMonth,
                lunarDay = lunarDay,
                lunarMonthDisplay = "${lunarMonthName(lunarMonth)}月",
                lunarDayDisplay = LunarUtil.DAY[lunarDay] ?: lunarDay.toString()
            )
        }
        onConfirm(result)
    }
}
