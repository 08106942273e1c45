/*
 * Holds a parcelable meditation duration option made of a label and a length in milliseconds.
 */
package com.sj.heartlandx.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeditateTime(
    /**
     * UI展示
     */
    val formatText: String,
    /**
     * 冥想时长：毫秒
     */
    val milliseconds: Long,
) : Parcelable {

    /**
     * Returning the label means string output shows formatText only.
     */
    override fun toString(): String {
        return formatText
    }
}
