/*
 * Runnable posted to a Handler that performs one deferred action chosen by mode, casting its three
 * generic fields to the types that mode expects.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import com.talvavan.pay.model.PayPalOrderIdCallBackBean
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.ui.dialog.DiaryTagDialog
import java.io.Serializable
import java.util.ArrayList
import oms.mmc.util.LogUtil

class DelayedTask: Runnable {

    val target: LifecycleObserver
    val payload: Any
    val extra: Serializable
    val mode: Int

    constructor(
        target: LifecycleObserver,
        payload: Any,
        extra: Serializable,
        mode: Int
    ) : super() {
        this.target = target
        this.payload = payload
        this.extra = extra
        this.mode = mode
    }

    /**
     * If mode and the field types do not match, the casts below throw ClassCastException.
     */
    override fun run() {
        when (mode) {
            // Mode 0 is the next PayPal poll posted by PaymentVerifyCallback; the count is raised
            // before verifyOrder runs so that its 15-request limit is eventually reached.
            0 -> {
                val helper = target as PayPalPayHelper
                val activity = payload as Activity
                val order = extra as PayPalOrderIdCallBackBean

                LogUtil.log("PayPalPayHelper", "PayPal订单验单中~~延迟：${helper.retryCount} 次")
                helper.retryCount += 1
                helper.verifyOrder(activity, order)
            }
            else -> {
                val dialog = target as DiaryTagDialog
                val diaryTagMood = payload as DiaryTagMood
                val list = extra as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                val confirm = dialog.onConfirm as (DiaryTagMood, ArrayList<*>) -> Unit
                confirm.invoke(diaryTagMood, list)
            }
        }

    }
}
