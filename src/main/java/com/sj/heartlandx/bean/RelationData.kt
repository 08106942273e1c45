/*
 * Carries one relation entry (id, label and a display flag) as nullable strings, parcelled as
 * three consecutive strings and read back in the same order.
 */
package com.sj.heartlandx.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class RelationData(
    @b_2("id")
    val id: String?,
    @b_2("label")
    val label: String?,
    @b_2("show_in_frontend")
    val showInFrontend: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No size or null marker precedes the strings, because RelationCateData embeds this output
     * directly and reads it back through CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(showInFrontend)
    }

    class Creator : Parcelable.Creator<RelationData> {
        override fun createFromParcel(parcel: Parcel): RelationData {
            // Kotlin evaluates these arguments left to right, which matches the write order id,
            // label, showInFrontend.
            return RelationData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RelationData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationData> = Creator()
    }
}
