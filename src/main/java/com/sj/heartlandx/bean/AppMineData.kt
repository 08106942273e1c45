/*
 * Gson-mapped pair of optional mediation and reason objects, each read from the JSON key of the
 * same name.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppMineData(
    @SerializedName("mediation")
    val mediation: AppMineMediation?,
    @SerializedName("reason")
    val reason: AppMineReason?
) : Serializable
