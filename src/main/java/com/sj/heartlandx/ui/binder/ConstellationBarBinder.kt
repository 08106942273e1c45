/*
 * Holds the data for one bar; the outer class has no members and only scopes Item.
 */
package com.sj.heartlandx.ui.binder

import java.io.Serializable

class ConstellationBarBinder : Serializable {

    /**
     * percent is value divided by 5 and clamped to 0..1, so 3.5 gives 0.7, null gives 0 and 7
     * gives 1.
     */
    data class Item(

        val weekText: String?,

        val value: Float?,

    ) : Serializable {

        /** 值占比（0~1） */
        val percent: Float
            get() = androidx.core.math.MathUtils.clamp((value ?: .0f).div(5.0f), 0.0f, 1.0f)

    }

}
