/*
 * Two optional picture lists, which Gson reads from the keys intro and welfare.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName

data class IntroImg(
    @SerializedName("intro")
    val intro: List<IntroPicture>?,
    @SerializedName("welfare")
    val welfare: List<IntroPicture>?
)
