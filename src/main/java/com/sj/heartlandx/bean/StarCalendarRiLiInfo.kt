/*
 * Holds one dated calendar entry mapped by Gson, with year, month and day as nullable Ints.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

data class StarCalendarRiLiInfo(
    @b_2("year")
    val year: Int?,
    @b_2("month")
    val month: Int?,
    @b_2("day")
    val day: Int?,
    @b_2("mark")
    val mark: String?,
    @b_2("start")
    val start: String?,
    @b_2("xingXiang")
    val xingXiang: List<StarCalendarRiLiInfoValue?>?
):Serializable
