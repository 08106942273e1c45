/*
 * Holds one diary entry mapped from JSON and builds display text from the date_at and created_at
 * strings through i_2 calls with fixed patterns.
 */
package com.sj.heartlandx.bean

import com.google.android.material.internal.i_2
import java.io.Serializable

/**
 * @Description:心情日记
 */

data class DiaryDetailData(
    val content:String?,
    val created_at:String?,
    val created_format:String?,
    val date_at:String?,
    val date_format:String?,
    val id:String?,
    val reason:List<String>?,
    val reason_format:List<String>?,
    val score:String?,
    val score_format:String?,
    val score_icon:String?,
    val user_id:String?,
):Serializable {

    /**
     * Joins the two parts with a space. String interpolation writes null for a null part, so this
     * never actually returns null.
     */
    fun covertDate2Format(): String? {
        val formattedDate = date_at?.let {
            i_2.J(it, "yyyy-MM-dd")?.let { date ->
                i_2.w("yyyy年MM月dd日 EEEE", date)
            }
        }

        val formattedTime = created_at?.let {
            i_2.J(it, "yyyy-MM-dd HH:mm:ss")?.let { hourTime ->
                i_2.w( "HH:mm", hourTime)
            }
        }

        return  "$formattedDate $formattedTime"
    }

    /**
     * Returns null when date_at is null or when i_2.J gives null.
     */
    fun covertDateFormat():String? {
        return date_at?.let {
            i_2.J(it, "yyyy-MM-dd")?.let { date ->
                i_2.w("MM/dd", date)
            }
        }
    }
}
