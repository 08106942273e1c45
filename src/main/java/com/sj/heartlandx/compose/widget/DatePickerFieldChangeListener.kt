/*
 * Handles a value change from one picker column, given as an offset into the column's source, and
 * keeps the other selected fields valid afterwards. With kind 0, the source is the solar year
 * range, and the month and day states are pulled back inside the ranges allowed for the new year.
 * Any other kind treats the source as a list of LunarMonthInfo and the three states as lunar
 * month, day and year, then clamps the resulting date to the config bounds. States are updated in
 * order because each step reads values written by the one before it.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.MutableIntState
import java.time.LocalDate

/**
 * picker onValueChange 回调
 */
internal class DatePickerFieldChangeListener(
    private val source: Iterable<*>,
    private val config: SolarLunarDatePickerConfig,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
    private val dayState: MutableIntState,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        when (kind) {
            // 阳历年份列变更
            0 -> {
                val yearRange = source as IntRange
                // value is a position in the range, not a year: for years 1990..2030, a value of 5
                // selects 1995.
                val newYear = yearRange.first + value
                yearState.intValue = newYear // 更新年份
                // 重算当前年份下合法的月份范围
                val rawMonthRange = solarMonthRange(
                    selectedYear = newYear,
                    min = config.minDate,
                    max = config.maxDate
                )
                // 约束月份为当前合法范围
                val monthLower = rawMonthRange.first
                val monthUpper = rawMonthRange.last
                // An out-of-range month snaps to the range's last month, not the nearest bound: if
                // the range for the new year ends at 6, a selected 9 becomes 6.
                if (monthState.intValue !in monthLower..monthUpper) {
                    monthState.intValue = monthUpper
                }
                // 阳历月份修改后天数要重新算然后约束
                val rawDayRange = solarDayRange(
                    year = newYear,
                    month = monthState.intValue,
                    daysInMonth = daysInMonth(
                        year = newYear,
                        month = monthState.intValue
                    ),
                    min = config.minDate,
                    max = config.maxDate
                )
                val dayUpper = rawDayRange.last
                val dayLower = rawDayRange.first
                // As with the month, an invalid day is replaced by the range's last day; for
                // example, day 31 becomes 30 when the new month's range ends at 30.
                if (dayState.intValue !in dayLower..dayUpper) {
                    dayState.intValue = dayUpper
                }
            }
            // 阴历月份列变更：此处 yearState 为阴历月份，monthState 为阴历日，dayState 为阴历年份
            else -> {
                @Suppress("UNCHECKED_CAST")
                val months = source as List<LunarMonthInfo>
                // value indexes the month list. The day limit is then looked up by monthValue and
                // defaults to 30 when no entry matches.
                val nextMonth = months[value].monthValue
                yearState.intValue = nextMonth
                val dayUpper = months.firstOrNull { it.monthValue == nextMonth }?.dayCount ?: 30
                // For example, day 30 picked before moving to a month whose dayCount is 29 becomes
                // 29.
                if (monthState.intValue > dayUpper) {
                    monthState.intValue = dayUpper
                }

                // The arguments follow the remapped roles: dayState supplies the lunar year,
                // yearState the month and monthState the day.
                val lunarSolarDate = com.nlf.calendar.Lunar(
                    dayState.intValue,
                    yearState.intValue,
                    monthState.intValue
                ).solar
                val rawSolarDate = LocalDate.of(lunarSolarDate.year, lunarSolarDate.month, lunarSolarDate.day)
                val selectedLunarDate = rawSolarDate.coerceIn(config.minDate, config.maxDate) as LocalDate
                // If the date fell outside minDate..maxDate, all three lunar fields are rewritten
                // from the clamped solar date using the same role mapping.
                if (rawSolarDate != selectedLunarDate) {
                    val lunarDate = com.nlf.calendar.Solar.fromYmd(
                            selectedLunarDate.year,
                            selectedLunarDate.monthValue,
                            selectedLunarDate.dayOfMonth
                        ).lunar
                    dayState.intValue = lunarDate.year
                    yearState.intValue = lunarDate.month
                    monthState.intValue = lunarDate.day
                }
            }
        }

    }
}
