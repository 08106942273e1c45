/*
 * Holds one intro product record that Gson fills from JSON keys through the aliased SerializedName
 * annotation, so any absent key leaves its field null.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

data class IntroProductData(
    @b_2("id")
    val id: String?,
    @b_2("sign")
    val sign: String?,
    @b_2("title")
    val title: String?,
    @b_2("product_id")
    val productId: String?,
    @b_2("img")
    val img: IntroImg?,
    @b_2("extend")
    val extend: String?,
    @b_2("renew_product_id")
    val renewProductId: String?,
    @b_2("conserve_amount")
    val conserveAmount: String?,
) {

    /**
     * True only when sign is exactly "default"; a null sign or any other value gives false.
     */
    val isVipIntro get() = sign == "default"
}
