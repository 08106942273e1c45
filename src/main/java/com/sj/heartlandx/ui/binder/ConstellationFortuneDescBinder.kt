/*
 * Serializable holder for one fortune description row; every field is nullable, so readers must
 * handle missing text and flags.
 */
package com.sj.heartlandx.ui.binder

import java.io.Serializable

class ConstellationFortuneDescBinder {
    data class Item(
        val title: String?,
        val subTitle: String?,
        val timeText: String?,
        val desc: String?,
        val statusText: String?,
        val good: Boolean?,
        val showDivider: Boolean?
    ) : Serializable
}
