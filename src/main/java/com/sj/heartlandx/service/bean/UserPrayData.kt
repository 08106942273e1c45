/*
 * Whether to show the pray entrance, plus a customer-service value left untyped for any JSON
 * shape.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName

data class UserPrayData(
    @SerializedName("show_pray_entrance")
    val showPrayEntrance: Boolean?,
    @SerializedName("pray_customer_service")
    val prayCustomerService: Any?
)
