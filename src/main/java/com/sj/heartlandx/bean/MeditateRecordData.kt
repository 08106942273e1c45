package com.sj.heartlandx.bean

import com.google.android.material.internal.i_2
import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable
import java.util.TimeZone

data class MeditateRecordData(
    @b_2("id")
    val id: String?,
    @b_2("type")
    val type: String?,
    @b_2("type_format")
    val typeFormat: String?,
    @b_2("duration")
    val duration: Long,
    @b_2("created_at")
    val createdAt: String?,
    @b_2("created_format")
    val createdFormat: String?,
) : Serializable {

    /**
     * 获取持续时间
     */
    val durationFormat: String
        get() {
            // Any exception yields an empty string instead of propagating.
            return try {
                // duration is taken as seconds and scaled by 1000, so 90 becomes 90000.
                val duration = duration * 1000L
                // Hours appear only from 3600000 upward; 3599000 still formats as minutes and
                // seconds.
                val format = "mm分ss秒"
                val hours = duration / 3600000
                val text = i_2.v(duration % 3600000 - TimeZone.getDefault().rawOffset, format)
                return if (hours > 0) hours.toString().padStart(2, '0') + "时" + text else text
            } catch (e: Exception) {
                ""
            }
        }
}
