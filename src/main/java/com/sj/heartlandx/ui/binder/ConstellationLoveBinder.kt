/*
 * Serializable pair of bar-item and description-item lists, either of which may be null.
 */
package com.sj.heartlandx.ui.binder

import java.io.Serializable

class ConstellationLoveBinder {
    data class Item(
        val barList: List<ConstellationBarBinder.Item>?,
        val descList: List<ConstellationFortuneDescBinder.Item>?
    ) : Serializable
}
