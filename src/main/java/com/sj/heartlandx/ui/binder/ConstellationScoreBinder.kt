/*
 * Serializable bundle of one constellation's overall and per-area scores plus descriptive texts;
 * every field is nullable, so readers need fallbacks.
 */
package com.sj.heartlandx.ui.binder

import java.io.Serializable

class ConstellationScoreBinder {
    data class Item(
        val score: Int?,
        val loveScore: Int?,
        val moneyScore: Int?,
        val workScore: Int?,
        val constellationName: String?,
        val luckyColor: String?,
        val foodName: String?,
        val moodTitle: String?,
        val moodDesc: String?
    ) : Serializable
}
