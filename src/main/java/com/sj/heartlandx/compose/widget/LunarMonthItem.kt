package com.sj.heartlandx.compose.widget

/** A lunar month of the date picker's month wheel: its number, length and label (e.g. "正月"). */
data class LunarMonthItem(val month: Int, val dayCount: Int, val label: String)
