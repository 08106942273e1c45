/*
 * Wraps the single deleted field of a Gson-mapped response.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName

data class DeletedResponseData(
    @SerializedName("deleted") val deleted: String?,
)
