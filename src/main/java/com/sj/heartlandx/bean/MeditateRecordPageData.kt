/*
 * Holds one page of meditation records, with the total kept as a nullable string.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

data class MeditateRecordPageData(
    @b_2("list")
    val list: List<MeditateRecordData>?,
    @b_2("total")
    val total: String?,
) : Serializable
