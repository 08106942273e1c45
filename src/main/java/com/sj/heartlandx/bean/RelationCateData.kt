/*
 * Pairs a category name with its list of relation entries and writes both into a Parcel;
 * writeToParcel and Creator.createFromParcel must write and read the fields in the same order.
 */
package com.sj.heartlandx.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

data class RelationCateData(
        @b_2("category")
        val category: String?,
        @b_2("items")
        val items: List<RelationData>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        // A flag int of 0 marks a null list and 1 a present one, so an empty list comes back as
        // empty rather than null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                // Each item writes its three strings inline with no per-item marker, so the reader
                // depends on the size written before them.
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<RelationCateData> {
        override fun createFromParcel(parcel: Parcel): RelationCateData {
            val category = parcel.readString()
            var items: List<RelationData>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val temp = ArrayList<RelationData>(size)
                repeat(size) {
                    temp.add(RelationData.CREATOR.createFromParcel(parcel))
                }
                items = temp
            }
            return RelationCateData(category, items)
        }

        override fun newArray(size: Int): Array<RelationCateData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationCateData> = Creator()
    }
}
