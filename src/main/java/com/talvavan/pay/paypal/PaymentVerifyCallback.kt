/*
 * Receives the paid flag for one poll request and either ends polling or schedules the next
 * attempt.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.model.PayPalOrderIdCallBackBean
import oms.mmc.util.LogUtil

class PaymentVerifyCallback(
    val activity: Activity, val order: PayPalOrderIdCallBackBean,
    val helper: PayPalPayHelper
) : CouponLoadCallback {

    override fun onResult(value: Any?) {
        // The value must be a Boolean; anything else, including null, throws here.
        val isPaid = value as Boolean

        if (isPaid) {
            helper.reset()
            LogUtil.log("PayPalPayHelper", "PayPal订单验单完成")
            LogUtil.log(
                "PayPalPayHelper",
                "PayPal订单验单完成，轮训耗时时间：${System.currentTimeMillis() - helper.startTime} ms"
            )
        } else {
            // Not paid: retry through DelayedTask mode 0 one second later; verifyOrder decides
            // whether the retry limit has been reached.
            val task = DelayedTask(helper, activity, order, 0)
            helper.handler.postDelayed(task, (1 * 1000).toLong())
        }
    }


}
