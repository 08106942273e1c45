/*
 * Carries a result code and an optional Bundle as a Parcelable, so the pair can cross a Parcel and
 * be rebuilt; only the Bundle is exposed.
 */
package com.velviria.app.compose.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class EntryResult(
    private val resultCode: Int,
    private val data: Bundle?,
) : Parcelable {

    fun getData(): Bundle? = data

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeBundle(data)
    }

    companion object CREATOR : Parcelable.Creator<EntryResult> {
        override fun createFromParcel(parcel: Parcel): EntryResult {
            // Reads in the same order writeToParcel wrote: the Int first, then the Bundle.
            return EntryResult(parcel.readInt(), parcel.readBundle(EntryResult::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<EntryResult?> {
            return arrayOfNulls(size)
        }
    }
}
