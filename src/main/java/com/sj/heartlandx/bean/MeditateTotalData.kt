package com.sj.heartlandx.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.internal.i_2
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.TimeZone

data class MeditateTotalData(
    @b_2("result")
    val result: Boolean?,
    @b_2("duration_sum")
    val durationSum: Long?,
    @b_2("count")
    val count: Int?,
    @b_2("day_at_format")
    val dayAtFormat: String?,
    // 记录时长，单位秒
    val theDuration: Long?
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * duration 返回是秒
     */
    private fun getDurationFormat(duration: Long): String =
        try {
            formatDurationSeconds(duration)
        } catch (e: Exception) {
            ""
        }

    /**
     *  格式化总时长
     */
    val durationSumFormat: String
        get() = getDurationFormat(durationSum ?: 0L)

    /**
     *  格式化记录时长
     */
    val theDurationFormat: String get() = getDurationFormat(theDuration ?: 0L)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a 0/1 presence flag, followed by its value only when
        // present. Creator must read the fields in this exact order.
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (result) 1 else 0)
        }
        if (durationSum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(durationSum)
        }
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeString(dayAtFormat)
        if (theDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(theDuration)
        }
    }

    class Creator : Parcelable.Creator<MeditateTotalData> {
        override fun createFromParcel(parcel: Parcel): MeditateTotalData {
            // This mirrors the order in writeToParcel. A 0 flag means null, and no value follows
            // it.
            val result = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val durationSum = if (parcel.readInt() == 0) null else parcel.readLong()
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val dayAtFormat = parcel.readString()
            val theDuration = if (parcel.readInt() == 0) null else parcel.readLong()
            return MeditateTotalData(result, durationSum, count, dayAtFormat, theDuration)
        }

        override fun newArray(size: Int): Array<MeditateTotalData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeditateTotalData> = Creator()
    }
}

/**
 * A duration in seconds as mm分ss秒, with the whole hours (at least two digits, past 24 too) in
 * front from one hour up.
 */
internal fun formatDurationSeconds(duration: Long): String {
    // Seconds become milliseconds, and inputs above Long.MAX_VALUE / 1000 overflow.
    val durationMs = duration * 1000
    // The hour field appears only from 3,600,000 ms (one hour) up. For example, 90 s
    // becomes 90,000 ms and uses mm分ss秒, while 3,700 s uses 01时01分40秒.
    val hours = durationMs / (60 * 60 * 1000)
    // The default zone's raw offset, which excludes daylight saving, is subtracted before
    // formatting.
    val text = i_2.v(durationMs % (60 * 60 * 1000) - TimeZone.getDefault().rawOffset, "mm分ss秒")
    return if (hours > 0) hours.toString().padStart(2, '0') + "时" + text else text
}
