package com.sj.heartlandx.bean

import com.google.android.material.internal.i_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.TimeZone

data class AppMineMediation(
    @SerializedName("duration")
    val duration: Long?
): Serializable {
    val superDuration: String?
        get() {
            // Duration is in seconds, and null counts as zero. For example, 90 becomes 90000 ms.
            val millis = (duration ?: 0L) * 1000L
            return try {
                // The hour field is added only from one hour (3600000 ms) upward.
                val pattern = "mm分ss秒"
                val hours = millis / 3600000L
                // Shift by the raw zone offset so the duration formats as a UTC time of day
                val text = i_2.v(millis % 3600000L - TimeZone.getDefault().rawOffset, pattern)
                if (hours > 0) hours.toString().padStart(2, '0') + "时" + text else text
            } catch (e: Exception) {
                // A formatting failure yields null instead of throwing to the caller.
                null
            }
        }

    /**
     * A null or zero duration means there is no record.
     */
    val superHasRecord : Boolean
        get() = (duration ?: 0L) > 0L
}
