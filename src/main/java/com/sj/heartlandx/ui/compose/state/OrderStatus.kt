/*
 * Lists three order states, each paired with a Chinese display label.
 */
package com.sj.heartlandx.ui.compose.state

enum class OrderStatus(val label: String) {
    UNPAID("未支付"),
    PAID("已支付"),
    REFUNDED("已退款")
}
