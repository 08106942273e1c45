/*
 * Lists three breathing modes, each with a string type code, a label, a raw audio resource and
 * inhale, hold and exhale durations in milliseconds. Each label is read through getStringRes once,
 * when the enum is initialized.
 */
package com.sj.heartlandx.bean

import androidx.annotation.RawRes
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R

enum class MeditateMode(
    val type: String,
    val formatText: String,
    @RawRes val rawId: Int,
    val inBreathDuration: Long,
    val holdBreathDuration: Long,
    val outBreathDuration: Long,
) {

    /**
     * One SLEEP cycle lasts 4000 + 2000 + 6000 = 12000 ms, the same total as BALANCE.
     */
    SLEEP(
        type = "1",
        formatText = getStringRes(R.string.app_meditate_mode_sleep),
        rawId = R.raw.meditate_sleep,
        inBreathDuration = 4_000L,
        holdBreathDuration = 2_000L,
        outBreathDuration = 6_000L,
    ),
    /**
     * One RELAX cycle lasts 4000 + 7000 + 8000 = 19000 ms, the longest of the three modes.
     */
    RELAX(
        type = "2",
        formatText = getStringRes(R.string.app_meditate_mode_relax),
        rawId = R.raw.meditate_relax,
        inBreathDuration = 4_000L,
        holdBreathDuration = 7_000L,
        outBreathDuration = 8_000L,
    ),
    BALANCE(
        type = "3",
        formatText = getStringRes(R.string.app_meditate_mode_balance),
        rawId = R.raw.meditate_balance,
        inBreathDuration = 4_000L,
        holdBreathDuration = 4_000L,
        outBreathDuration = 4_000L,
    ),
}
