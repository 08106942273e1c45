/*
 * Reacts to the user switching the picker between solar and lunar mode by carrying the current
 * selection into the other calendar's states, then storing the new mode. The date converted from
 * the old mode is clamped to the config's minDate..maxDate, so the newly shown calendar does not
 * start outside the allowed range. Picking the mode that is already active only reassigns the
 * mode.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * 日历变更回调
 */
internal class DateModeChangeListener(
    private val config: SolarLunarDatePickerConfig,
    private val modeState: MutableState<DateMode>,
    private val solarYearState: MutableIntState,
    private val solarMonthState: MutableIntState,
    private val solarDayState: MutableIntState,
    private val lunarYearState: MutableIntState,
    private val lunarMonthState: MutableIntState,
    private val lunarDayState: MutableIntState,
) : (DateMode) -> Unit {
    override fun invoke(target: DateMode) {
        // Only a real solar-to-lunar switch converts. The lunar value is turned back into a solar
        // LocalDate so the range check compares the same type as the config bounds.
        if (target == DateMode.LUNAR && modeState.value == DateMode.SOLAR) {
            // 阳历切换到阴历
            val lunarDate = com.nlf.calendar.Solar.fromYmd(solarYearState.intValue, solarMonthState.intValue, solarDayState.intValue).lunar
            val lunarSolarDate = lunarDate.solar
            val solarDate = LocalDate.of(lunarSolarDate.year, lunarSolarDate.month, lunarSolarDate.day)
            val fits = solarDate >= config.minDate && solarDate <= config.maxDate
            if (fits) {
                lunarYearState.intValue = lunarDate.year
                lunarMonthState.intValue = lunarDate.month
                lunarDayState.intValue = lunarDate.day
            } else {
                // Example: with minDate 2000-01-01 and a converted date of 1999-12-20, coerceIn
                // yields 2000-01-01, and that date's lunar form is written instead. The cast is
                // needed because coerceIn on a LocalDate is typed as ChronoLocalDate.
                val target = solarDate.coerceIn(config.minDate, config.maxDate) as LocalDate

                val clampedDate = com.nlf.calendar.Solar.fromYmd(target.year, target.monthValue, target.dayOfMonth).lunar

                lunarYearState.intValue = clampedDate.year
                lunarMonthState.intValue = clampedDate.month
                lunarDayState.intValue = clampedDate.day
            }
        } else if (target == DateMode.SOLAR && modeState.value == DateMode.LUNAR) {
            // 阴历切换到阳历
            val solarDate = com.nlf.calendar.Lunar(
                lunarYearState.intValue,
                lunarMonthState.intValue,
                lunarDayState.intValue
            ).solar
            // Unlike the other direction, the result is clamped without a fits check, because
            // coerceIn returns an in-range date unchanged.
            val targetDate = LocalDate.of(
                solarDate.year,
                solarDate.month,
                solarDate.day
            ).coerceIn(config.minDate, config.maxDate) as LocalDate
            solarYearState.intValue = targetDate.year
            solarMonthState.intValue = targetDate.monthValue
            solarDayState.intValue = targetDate.dayOfMonth
        }
        // Assigned after the conversion because both branch conditions test the old mode value.
        modeState.value = target
    }
}
