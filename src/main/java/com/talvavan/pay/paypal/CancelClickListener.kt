/*
 * Logs an analytics event when the cancel button of the verification retry dialog is pressed;
 * nothing restarts polling, so it stays stopped.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import android.content.DialogInterface
import com.talvavan.pay.model.PayPalOrderIdCallBackBean
import com.umeng.analytics.MobclickAgent

class CancelClickListener(
    val activity: Activity,
    val order: PayPalOrderIdCallBackBean,
    val helper: PayPalPayHelper
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        MobclickAgent.onEvent(activity, helper.eventId, "重试弹框--点击取消")
    }

}
