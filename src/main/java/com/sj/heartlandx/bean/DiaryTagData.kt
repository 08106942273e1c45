/*
 * Holds the mood and reason tag lists; both lookups scan their list and return the first matching
 * tag, or null.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class DiaryTagData(
    val mood: List<DiaryTagMood>?,
    val reason: List<DiaryTagReason>?
) : Serializable {
    fun getMoodDataForScore(score: Int?): DiaryTagMood? {
        if (score == null) return null
        mood?.forEachIndexed { index, diaryTagMood ->
            if (score == diaryTagMood.key?.toIntOrNull()) {
                return diaryTagMood
            }
        }
        return null
    }

    fun getReasonDataForKey(key: String?): DiaryTagReason? {
        // Empty keys never match.
        if (key == null || key.isEmpty()) return null
        reason?.forEachIndexed { index, diaryTagReason ->
            if (key == diaryTagReason.key) {
                return diaryTagReason
            }
        }
        return null
    }
}
