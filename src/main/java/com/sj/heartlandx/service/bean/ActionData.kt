/*
 * Gson-mapped action ID and its parameter string; both fields may be null.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionData(
    /**
    動作ID
     */
    @SerializedName("action")
    val action: String?,

    /**
    動作對應參數
     */
    @SerializedName("actioncontent")
    val actionContent: String?
) : Serializable
