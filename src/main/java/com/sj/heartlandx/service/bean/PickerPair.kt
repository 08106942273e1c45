/*
 * Pairs a key with a value; toString returns only the value, for display.
 */
package com.sj.heartlandx.service.bean

data class PickerPair(val key: String, val value: String) {

    override fun toString(): String {
        return value
    }
}
