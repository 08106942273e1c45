package com.sj.heartlandx.compose.widget

import androidx.compose.runtime.h1
import androidx.compose.runtime.j1_2
import java.time.LocalDate

/**
 * 日历变更回调
 */
internal class DateModeChangeListener(
    private val config: SolarLunarDatePickerConfig,
    private val modeState: j1_2<DateMode>,
    private val solarYearState: h1,
    private val solarMonthState: h1,
    private val solarDayState: h1,
    private val lunarYearState: h1,
    private val lunarMonthState: h1,
    private val lunarDayState: h1,
) : (DateMode) -> Unit {
    /**
     * Only a real switch converts values; choosing the already active mode just reassigns
     * modeState.
     */
    override fun invoke(target: DateMode) {
        if (target == DateMode.LUNAR && modeState.value == DateMode.SOLAR) {
            // 阳历切换到阴历
            val lunarDate = com.nlf.calendar.b_2(
                com.nlf.calendar.e_2.a(solarYearState.y(), solarMonthState.y(), solarDayState.y())
            )
            val lunarSolarDate = lunarDate.d
            val solarDate = LocalDate.of(lunarSolarDate.a, lunarSolarDate.b, lunarSolarDate.c)
            // In range, the converted lunar values are stored directly; out of range, the clamped
            // solar date is converted again.
            val fits = solarDate >= config.minDate && solarDate <= config.maxDate
            if (fits) {
                lunarYearState.q(lunarDate.a)
                lunarMonthState.q(lunarDate.b)
                lunarDayState.q(lunarDate.c)
            } else {
                val target = solarDate.coerceIn(config.minDate, config.maxDate) as LocalDate

                val clampedDate = com.nlf.calendar.b_2(
                    com.nlf.calendar.e_2.a(target.year, target.monthValue, target.dayOfMonth)
                )

                lunarYearState.q(clampedDate.a)
                lunarMonthState.q(clampedDate.b)
                lunarDayState.q(clampedDate.c)
            }
        } else if (target == DateMode.SOLAR && modeState.value == DateMode.LUNAR) {
            // 阴历切换到阳历
            val solarDate = com.nlf.calendar.b_2(
                lunarYearState.y(),
                lunarMonthState.y(),
                lunarDayState.y()
            ).d
            // Solar fields take the clamped date, so leaving lunar mode never yields a selection
            // beyond minDate or maxDate.
            val targetDate = LocalDate.of(
                solarDate.a,
                solarDate.b,
                solarDate.c
            ).coerceIn(config.minDate, config.maxDate) as LocalDate
            solarYearState.q(targetDate.year)
            solarMonthState.q(targetDate.monthValue)
            solarDayState.q(targetDate.dayOfMonth)
        }
        // Mode is set last so the target calendar's fields are already updated when the new mode
        // takes effect.
        modeState.value = target
    }
}
