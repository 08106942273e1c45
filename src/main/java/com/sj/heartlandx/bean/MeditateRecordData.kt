/*
 * Holds one meditation record that Gson fills from JSON and that can be passed as Serializable.
 * Its readable duration is derived on each access rather than stored.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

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
            // Any exception from formatting gives an empty string instead of propagating to the
            // caller.
            return try {
                // duration is taken as seconds.
                formatDurationSeconds(duration)
            } catch (e: Exception) {
                ""
            }
        }
}
