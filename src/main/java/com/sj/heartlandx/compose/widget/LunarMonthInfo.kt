package com.sj.heartlandx.compose.widget

/** 单个月信息：月份值、农历显示名、该月天数 */
data class LunarMonthInfo(val monthValue: Int, val displayName: String, val dayCount: Int)
