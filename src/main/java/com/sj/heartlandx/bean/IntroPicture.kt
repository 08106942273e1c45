/*
 * One picture entry; img and action may be null, while id has a default.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName

data class IntroPicture(
    val id: String = "",
    @SerializedName("img")
    val img: String?,
    @SerializedName("action")
    val action: String?,
)
