/*
 * Province with a name and its cities; fillData makes sure every province has at least one city.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName

data class ProvinceData(@SerializedName("name") val name: String?,
                       @SerializedName("city") var city: MutableList<CityData> = mutableListOf()
) {

    override fun toString(): String {
        return name ?: ""
    }

    @Suppress("SENSELESS_COMPARISON")
    fun fillData() {
        // Gson can skip the constructor and leave this non-null-typed list null, so the check is
        // kept.
        if (city == null) {
            city = mutableListOf()
        }
        // A province without cities gets one CityData built from its own name.
        if (city.isEmpty()) {
            city.add(CityData(name ?: "", arrayListOf(name ?: "")))
        } else {
            city.forEach {
                it.fillData()
            }
        }
    }
}
