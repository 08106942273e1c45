/*
 * Wraps the Gson-mapped riLiInfo list of entries, and the list itself may be null.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

data class StarCalendarData(
    @b_2("riLiInfo")
    val riLiInfo: List<StarCalendarRiLiInfo>?
): Serializable
