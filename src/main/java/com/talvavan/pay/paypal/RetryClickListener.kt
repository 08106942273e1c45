/*
 * Restarts polling from the retry dialog, reusing the loading dialog and marking retrying so a
 * later timeout sends no second failure report.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import android.content.DialogInterface
import com.talvavan.pay.model.PayPalOrderIdCallBackBean
import com.umeng.analytics.MobclickAgent

class RetryClickListener(
    val activity: Activity,
    val order: PayPalOrderIdCallBackBean,
    val helper: PayPalPayHelper
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // reset already set retryCount to 0 at timeout, so this starts a fresh round of 15 polls;
        // paying must be true or verifyOrder returns at once.
        this.helper.paying = true
        this.helper.retrying = true
        this.helper.loadingDialog?.show()
        this.helper.startTime = System.currentTimeMillis()
        this.helper.verifyOrder(activity, order)
        MobclickAgent.onEvent(activity, helper.eventId, "重试弹框--点击重试")
    }


}
