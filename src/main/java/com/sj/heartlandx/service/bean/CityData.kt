package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName as b_2

data class CityData(
    @b_2("name")
    val name: String?,
    // 可能为空
    @b_2("area")
    var area: MutableList<String> = mutableListOf()
) {

    override fun toString(): String {
        return name ?: ""
    }

    /**
     * Ensures area holds at least one entry, using the name ("" if null).
     */
    fun fillData() {
        // Gson may leave area null when the key is missing or null
        @Suppress("SENSELESS_COMPARISON")
        if (area == null) {
            area = mutableListOf()
        }
        if (area.isEmpty()) {
            area.add(name ?: "")
        }
    }
}
