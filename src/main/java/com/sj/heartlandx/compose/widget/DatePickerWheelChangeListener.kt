/*
 * Dispatches wheel callbacks for three column kinds. Its constructor parameters are loosely typed;
 * their real types depend on kind, and they are cast where used. Kind 0 sets the solar month from
 * an offset into an IntRange and trims the solar day to the new month's allowed range. Kind 1 sets
 * the lunar day and clamps the resulting date to the config bounds. Any other kind maps a scroll
 * position to a string in source and reports it when it is selectable. A cast throws
 * ClassCastException if the arguments do not match the kind.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate

/**
 * WheelPicker 回调
 */
internal class DatePickerWheelChangeListener(
    private val source: Iterable<*>,
    private val config: Any,
    private val dayState: Any,
    private val yearState: MutableState<*>,
    private val monthState: MutableState<*>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // 阳历月份列变更
            0 -> {
                val range = source as IntRange
                val config = config as SolarLunarDatePickerConfig
                // For kind 0 the state roles are remapped: dayState holds the solar month,
                // yearState the year and monthState the day.
                val solarMonthState = dayState as MutableIntState
                val solarYearState = yearState as MutableIntState
                val solarDayState = monthState as MutableIntState
                // With a month range of 3..12, a value of 2 gives month 5.
                val newMonth = range.start + (value as Int)
                solarMonthState.intValue = newMonth
                // 重算天的合法范围
                val rawDayRange = solarDayRange(
                    year = solarYearState.intValue,
                    month = newMonth,
                    daysInMonth = daysInMonth(
                        year = solarYearState.intValue,
                        month = newMonth
                    ),
                    min = config.minDate,
                    max = config.maxDate
                )
                // Only the day needs checking because the year is unchanged; an invalid day snaps
                // to the range's last day.
                val dayLower = rawDayRange.first
                val dayUpper = rawDayRange.last
                if (solarDayState.intValue !in dayLower..dayUpper) {
                    solarDayState.intValue = dayUpper
                }
            }
            // 阴历日期列变更
            1 -> {
                val range = source as IntRange
                val config = config as SolarLunarDatePickerConfig
                val lunarDayState = dayState as MutableIntState
                val lunarYearState = yearState as MutableIntState
                val lunarMonthState = monthState as MutableIntState
                // The lunar day is written before the conversion so that the range check uses the
                // new day.
                lunarDayState.intValue = range.start + (value as Int)
                val lunarSolarDate = com.nlf.calendar.Lunar(
                    lunarYearState.intValue,
                    lunarMonthState.intValue,
                    lunarDayState.intValue
                ).solar
                val rawSolarDate = LocalDate.of(lunarSolarDate.year, lunarSolarDate.month, lunarSolarDate.day)
                val selectedDate = rawSolarDate.coerceIn(config.minDate, config.maxDate) as LocalDate
                // 超出范围时按约束后的日期回写阴历年月日
                if (rawSolarDate != selectedDate) {
                    val lunarDate = com.nlf.calendar.Solar.fromYmd(
                            selectedDate.year,
                            selectedDate.monthValue,
                            selectedDate.dayOfMonth
                        ).lunar
                    lunarYearState.intValue = lunarDate.year
                    lunarMonthState.intValue = lunarDate.month
                    lunarDayState.intValue = lunarDate.day
                }
            }
            else -> {
                //滚动日期
                @Suppress("UNCHECKED_CAST")
                val dates = source as List<String>
                @Suppress("UNCHECKED_CAST")
                val selectableDates = config as Set<String>
                @Suppress("UNCHECKED_CAST")
                val valueChanged = dayState as (String) -> Unit
                // The progress is the low 32 bits of the Offset's packed value, reinterpreted as a
                // Float.
                val animationProgress = Float.fromBits((value as androidx.compose.ui.geometry.Offset).packedValue.toInt())
                val visibleRowCount = (yearState.value as Number).toInt()
                // The progress per visible row is scaled to the list size: with 5 visible rows,
                // progress 2.5 and 10 dates, 0.5 × 10 gives index 5. The result is clamped to the
                // list, and -1 marks no selection when there are no rows or no dates.
                val centerIndex = if (visibleRowCount > 0 && dates.isNotEmpty()) {
                    val progress = animationProgress / visibleRowCount
                    val index = (progress * dates.size).toInt()
                    index.coerceIn(0, dates.lastIndex)
                } else {
                    -1
                }
                if (centerIndex in dates.indices) {
                    val date = dates[centerIndex]
                    // A date that is not selectable is skipped without any update, so neither the
                    // held string nor the callback changes.
                    if (date in selectableDates) {
                        (monthState as MutableState<String>).value = date
                        valueChanged(date)
                    }
                }
            }
        }

    }
}
