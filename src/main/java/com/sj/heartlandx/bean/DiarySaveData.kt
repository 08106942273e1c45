/*
 * Holds one diary entry. moodKey is an Int, as getMoodDataForScore expects, and reasonKey entries
 * are Strings, as getReasonDataForKey expects.
 */
package com.sj.heartlandx.bean

import com.google.android.material.internal.i_2
import java.io.Serializable

data class DiarySaveData(
    // 格式：yyyy-MM-dd
    var date: String,
    var moodKey: Int? = null,
    var reasonKey: List<String>? = null,
    var content: String? = null,
    var id: String? = null,
) : Serializable {
    /**
     * yyyy年MM月dd日
     */
    fun getDateFormat(): String {
        val parseDate = i_2.J(date, "yyyy-MM-dd")
        // A null result from the first call gives empty text instead.
        return if (parseDate != null) i_2.w("yyyy年MM月dd日", parseDate) else ""
    }
}
