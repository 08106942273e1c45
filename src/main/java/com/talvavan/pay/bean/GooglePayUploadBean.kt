/*
 * A serializable envelope that pairs a numeric code and a message with one Data payload.
 */
package com.talvavan.pay.bean

import java.io.Serializable

data class GooglePayUploadBean(
    val code: Int,
    val data: Data,
    val msg: String
):Serializable
