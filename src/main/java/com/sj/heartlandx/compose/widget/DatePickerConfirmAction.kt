package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.h1
import androidx.compose.runtime.j1_2
import com.nlf.calendar.util.LunarUtil
import java.time.LocalDate
import java.time.LocalTime

/**
 * 确认按钮点击事件
 */
internal class DatePickerConfirmAction(
    private val config: SolarLunarDatePickerConfig,
    private val onConfirm: (SolarLunarDateResult) -> Unit,
    private val hourState: h1,
    private val minuteState: h1,
    private val modeState: j1_2<DateMode>,
    private val solarYearState: h1,
    private val solarMonthState: h1,
    private val solarDayState: h1,
    private val lunarYearState: h1,
    private val lunarMonthState: h1,
    private val lunarDayState: h1,
) : () -> Unit {
    /**
     * Builds one result from whichever calendar mode is active and passes it to onConfirm once per
     * click.
     */
    override fun invoke() {
        // Hidden hour or minute columns contribute 0, so with both hidden the time is midnight;
        // LocalTime.of throws if a shown state is outside 0-23 or 0-59.
        val time = LocalTime.of(
            if (config.showHour) hourState.y() else 0,
            if (config.showMinute) minuteState.y() else 0
        )

        val result = if (modeState.value == DateMode.SOLAR) {
            // LocalDate.of throws for an impossible day such as April 31 before coerceIn runs; the
            // clamp only handles dates outside minDate..maxDate.
            val date = LocalDate.of(
                solarYearState.y(),
                solarMonthState.y(),
                solarDayState.y()
            ).coerceIn(config.minDate, config.maxDate) as LocalDate
            SolarLunarDateResult(date, time, DateMode.SOLAR)
        } else {
            // 阴历日期先换算为阳历，再约束到可选范围
            val lunarSolarDate = com.nlf.calendar.b_2(
                lunarYearState.y(),
                lunarMonthState.y(),
                lunarDayState.y()
            ).d
            val rawLunarDate = LocalDate.of(lunarSolarDate.a, lunarSolarDate.b, lunarSolarDate.c)
            val clampedLunarDate = rawLunarDate.coerceIn(config.minDate, config.maxDate) as LocalDate
            // Keep the picked lunar values when nothing was clamped; otherwise rebuild them from
            // the clamped date so solarDate and the lunar fields describe the same day.
            val normalizedLunarDate = if (rawLunarDate != clampedLunarDate) {
                val clampedLunar = com.nlf.calendar.b_2(
                    com.nlf.calendar.e_2.a(
                        clampedLunarDate.year,
                        clampedLunarDate.monthValue,
                        clampedLunarDate.dayOfMonth
                    )
                )
                Triple(clampedLunar.a, clampedLunar.b, clampedLunar.c)
            } else {
                Triple(lunarYearState.y(), lunarMonthState.y(), lunarDayState.y())
            }
            val (lunarYear, lunarMonth, lunarDay) = normalizedLunarDate
            // lunarDayDisplay falls back to the plain number when LunarUtil.c has no entry for
            // that day.
            SolarLunarDateResult(
                solarDate = clampedLunarDate,
                time = time,
                mode = DateMode.LUNAR,
                lunarYear = lunarYear,
                lunarMonth = lunarMonth,
                lunarDay = lunarDay,
                lunarMonthDisplay = "${lunarMonthName(lunarMonth)}月",
                lunarDayDisplay = LunarUtil.c[lunarDay] ?: lunarDay.toString()
            )
        }
        onConfirm(result)
    }
}
