package com.sj.heartlandx.service.bean

import com.google.android.material.internal.i_2

/**
 * Wraps a BuddyData so its birthday can be reformatted for display.
 */
data class BuddyDataWrapper(
    val data: BuddyData
) {
    fun formatBirthday(@Suppress("SameParameterValue") format: String = "yyyy.MM.dd"): String? {
        // Gives null if the birthday is null or if i_2.J returns null for it with "yyyyMMddHHmm".
        return data.getBirthday()?.let { b ->
            i_2.J(b, "yyyyMMddHHmm")?.let {
                i_2.w(format, it)
            }
        }
    }
}
