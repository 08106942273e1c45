/*
 * Adds a paid_amount string to PayOrderModel; firstProduct gives the list's first entry, or null
 * if products or its list is absent or empty.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayPointModel

class PayOrderNewData : PayOrderModel() {

    @SerializedName("paid_amount")
    val paidAmount: String? = null

    fun firstProduct(): PayPointModel? {
        return products?.list?.getOrNull(0)
    }
}
