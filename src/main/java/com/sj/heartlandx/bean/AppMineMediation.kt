/*
 * Wraps a Gson-read duration and derives a formatted string and a has-record flag from it.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppMineMediation(
    @SerializedName("duration")
    val duration: Long?
): Serializable {
    val superDuration: String?
        get() {
            // Duration is in seconds, and null counts as zero.
            return try {
                formatDurationSeconds(duration ?: 0L)
            } catch (e: Exception) {
                // Formatting failures give null rather than throwing.
                null
            }
        }

    /**
     * Null, zero and negative durations give false.
     */
    val superHasRecord : Boolean
        get() = (duration ?: 0L) > 0L
}
