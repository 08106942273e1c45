/*
 * Reformats a numeric string with up to three decimals and no grouping, e.g. "2.50000" gives
 * "2.5"; non-numbers are returned unchanged.
 */
package com.velviria.app.core.expansion

import java.text.DecimalFormat

fun String.formatDecimal() : String{
    val number = toDoubleOrNull()
    return if (number != null){
        DecimalFormat("###0.###").apply {
            isDecimalSeparatorAlwaysShown = false
        }.format(number)
    }else{
        this
    }
}
