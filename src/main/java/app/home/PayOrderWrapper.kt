package app.home

import com.sj.heartlandx.service.bean.PayOrderNewData

/** 支付订单包装 */
data class PayOrderWrapper(
    val order: PayOrderNewData,
)
