package com.sj.heartlandx.compose.widget

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar

/**
 * 日历选择结果数据类
 *
 * @property solarDate 阳历日期
 * @property lunarYear 阴历年
 * @property lunarMonth 阴历月
 * @property lunarDay 阴历日
 * @property solarTime 选择的时间（小时和分钟）
 * @property mode 选择的日历模式
 */
data class SolarLunarDateResult(
    val solarDate: LocalDate,
    val solarTime: LocalTime,
    val mode: DateMode = DateMode.SOLAR,
    val lunarYear: Int? = null,
    val lunarMonth: Int? = null,
    val lunarDay: Int? = null,
    val lunarMonthDisplay: String? = null,
    val lunarDayDisplay: String? = null
) : Serializable {

    /**
     * 获取Calendar格式的阳历日期
     */
    fun getSolarCalendar(): Calendar {
        // Calendar months are zero-based, so April (monthValue 4) becomes 3. Seconds and
        // milliseconds keep the current instant's values, and the default time zone applies.
        return Calendar.getInstance().apply {
            set(
                solarDate.year,
                solarDate.monthValue - 1,
                solarDate.dayOfMonth,
                solarTime.hour,
                solarTime.minute
            )
        }
    }
}
