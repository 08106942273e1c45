package com.sj.heartlandx.compose.widget

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime

/**
 * 阳历/阴历日期选择器配置类
 *
 * @property minDate 最小可选日期
 * @property maxDate 最大可选日期
 * @property initialMode 初始模式：阳历或阴历
 * @property initialDate 初始选中的日期
 * @property showYear 是否显示年份滚轮
 * @property showMonth 是否显示月份滚轮
 * @property showDay 是否显示日期滚轮
 * @property showHour 是否显示小时滚轮
 * @property showMinute 是否显示分钟滚轮
 * @property initialTime 初始选中的时间
 */
data class SolarLunarDatePickerConfig(
    val minDate: LocalDate = LocalDate.of(1901, 1, 1),
    val maxDate: LocalDate = LocalDate.of(2100, 12, 31),
    val initialMode: DateMode = DateMode.SOLAR,
    val initialDate: LocalDate? = null,
    val showYear: Boolean = true,
    val showMonth: Boolean = true,
    val showDay: Boolean = true,
    val showHour: Boolean = false,
    val showMinute: Boolean = false,
    val initialTime: LocalTime? = null
) : Serializable
