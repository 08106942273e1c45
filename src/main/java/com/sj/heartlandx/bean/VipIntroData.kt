/*
 * Pairs two IntroProductData values, read from the chaozhi and default fields, with an optional
 * action string.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

data class VipIntroData(
    @b_2("chaozhi")
    val chaozhi: IntroProductData,
    @b_2("default")
    val default: IntroProductData,
    @b_2("action")
    val action: String?,
)
