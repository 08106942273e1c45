/*
 * One key/value string pair from an entry's xingXiang list, where either side may be null.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

data class StarCalendarRiLiInfoValue(
    @b_2("key")
    val key: String?,
    @b_2("value")
    val value: String?
):Serializable
