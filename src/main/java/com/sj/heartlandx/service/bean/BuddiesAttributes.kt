/*
 * Holds a buddy's attributes as key/value records, plus a birthday distance string and a profile,
 * mapped from JSON by Gson and parcelled by hand. The getters look up one record by key.
 * writeToParcel and CREATOR must use the same fields in the same order: a presence int and then
 * the list size and elements, then the birthday distance, then a presence int and the profile.
 */
package com.sj.heartlandx.service.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BuddiesAttributes(
    @SerializedName("list")
    val list: MutableList<AttributesValue>? = null,
    @SerializedName("birthday_distance")
    val birthdayDistance: String? = null,
    @SerializedName("profile")
    val profile: BuddiesProfile? = null
) : Parcelable {

    /**
     * Returns the value of the first record keyed "name", or null when the list is null, has no
     * such key or holds a null value.
     */
    fun getName(): String? {
        return list?.firstOrNull {
            it.key == "name"
        }?.value
    }

    fun getGender(): String? {
        return list?.firstOrNull {
            it.key == "gender"
        }?.value
    }

    fun getBirthday(): String? {
        return list?.firstOrNull {
            it.key == "birthday"
        }?.value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag keeps a null list apart from an empty one; for example, an empty list
        // writes 1 and then size 0.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (attr in list) {
                attr.writeToParcel(dest, flags)
            }
        }
        dest.writeString(birthdayDistance)
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profile.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuddiesAttributes> = object : Parcelable.Creator<BuddiesAttributes> {
            override fun createFromParcel(source: Parcel): BuddiesAttributes {
                val listPresent = source.readInt()
                val list = if (listPresent == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // The list is pre-sized to the count just read, and its elements are rebuilt
                    // with AttributesValue.CREATOR in the order they were written.
                    val tmpList = ArrayList<AttributesValue>(size)
                    for (i in 0 until size) {
                        tmpList.add(AttributesValue.CREATOR.createFromParcel(source))
                    }
                    tmpList
                }
                val birthdayDistance = source.readString()
                val profile = if (source.readInt() != 0) {
                    // parcelableCreator looks up BuddiesProfile's CREATOR, which must read exactly
                    // what profile.writeToParcel wrote.
                    parcelableCreator<BuddiesProfile>().createFromParcel(source)
                } else null
                return BuddiesAttributes(list, birthdayDistance, profile)
            }

            override fun newArray(size: Int): Array<BuddiesAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AttributesValue(
        @SerializedName("record_id")
        val recordId: String? = null,
        @SerializedName("value")
        val value: String? = null,
        @SerializedName("key")
        val key: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel reads these back as recordId, value and key, because Kotlin evaluates
         * the constructor arguments left to right.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(recordId)
            dest.writeString(value)
            dest.writeString(key)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AttributesValue> = object : Parcelable.Creator<AttributesValue> {
                override fun createFromParcel(source: Parcel): AttributesValue {
                    return AttributesValue(source.readString(), source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<AttributesValue?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
