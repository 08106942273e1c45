/*
 * Holds a buddy's profile as nullable strings mapped from JSON keys by Gson and passed between
 * components as a Parcelable. The two helper methods turn the string flags into booleans by
 * comparing them with "1".
 */
package com.sj.heartlandx.service.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class BuddiesProfile(
    @b_2("avatar")
    val avatar: String? = null,
    // 是否为本人，"1" 表示是
    @b_2("is_self")
    val isSelf: String? = null,
    // 关系Id
    @b_2("relationship_id")
    val relationshipId: String? = null,
    // 关系名称
    @b_2("relation")
    val relation: String? = null,
    @b_2("birth_place")
    val birthPlace: String? = null,
    @b_2("reside_place")
    val residePlace: String? = null,
    @b_2("daylight_saving")
    val daylightSaving: String? = null,
    @b_2("remarks")
    val remarks: String? = null,
    @b_2("color")
    val color: String? = null
) : Parcelable {

    /**
     * 判断用户是否开启了夏令时
     */
    fun isDaylightSaving(): Boolean {
        // Only the exact string "1" counts, so null, "0" or "true" all give false.
        return daylightSaving == "1"
    }

    /**
     * 判断该用户是否是本人
     */
    fun isSelf(): Boolean {
        // Inside the function, isSelf means the String property of the same name, so a null value
        // gives false.
        return isSelf == "1"
    }
}
