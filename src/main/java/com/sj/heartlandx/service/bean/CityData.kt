package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName as b_2

data class CityData(
    @b_2("name")
    val name: String?,
    // 可能为空
    @b_2("area")
    val area: MutableList<String> = mutableListOf()
) {

    override fun toString(): String {
        return name ?: ""
    }

    /**
     * Ensures area holds at least one entry, using the name ("" if null).
     */
    fun fillData() {
        if (area.isEmpty()) {
            area.add(name ?: "")
        }
    }
}
