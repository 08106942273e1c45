/*
 * Gson-mapped module ID and data source ID, read from the JSON keys modulename and data.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionModuleData(
    /**
    模塊ID
     */
    @SerializedName("modulename")
    val moduleName: String?,
    /**
    數據源ID
     */
    @SerializedName("data")
    val data: String?
) : Serializable
