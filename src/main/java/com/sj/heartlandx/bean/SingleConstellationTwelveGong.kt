/*
 * Carries one Gson-mapped record as nine nullable strings: constellation, gong and planet each
 * with name, id and key, plus the gong degree, which stays text rather than a number.
 */
package com.sj.heartlandx.bean

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

data class SingleConstellationTwelveGong(
    @b_2("constellation")
    val constellation: String?,
    @b_2("constellation_id")
    val constellationId: String?,
    @b_2("constellation_key")
    val constellationKey: String?,
    @b_2("gong_degree")
    val gongDegree: String?,
    @b_2("gong_id")
    val gongId: String?,
    @b_2("gong_name")
    val gongName: String?,
    @b_2("planet")
    val planet: String?,
    @b_2("planet_id")
    val planetId: String?,
    @b_2("planet_key")
    val planetKey: String?
):Serializable
