/*
 * Polls the payment gateway to confirm a PayPal order after the user comes back to the activity,
 * and offers retry, cancel or contact-service choices when polling runs out. directPay1 stores the
 * order and sets paying; onResume then shows a loading dialog and calls verifyOrder two seconds
 * later. Each unpaid reply makes PaymentVerifyCallback post a DelayedTask one second later, which
 * raises retryCount and calls verifyOrder again. The paying flag gates every poll, and reset, run
 * on success, timeout or destroy, clears it.
 */
package com.talvavan.pay.paypal

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvavan.pay.PayLoadingDialog
import com.talvavan.pay.R
import com.talvavan.pay.http.EncryptedParams
import com.talvavan.pay.http.PaidStatusCallback
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.PayPalOrderIdCallBackBean
import com.lzy.okgo.model.HttpParams
import com.umeng.analytics.MobclickAgent
import mmc.http.MMCHttp
import oms.mmc.util.LogUtil

class PayPalPayHelper(activity: FragmentActivity) : DefaultLifecycleObserver {

    val activity: Activity = activity

    private val TAG = "PayPalPayHelper"

    /**
     * Main-looper handler, so the delayed polls and the dialog work they trigger run on the UI
     * thread, and onDestroy can clear all of them in one call.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Counts finished polls; starts at -1 and is set to 0 by directPay1, reset and directPay3, so
     * a full round is 15 requests, counts 0 to 14.
     */
    var retryCount = -1
    /**
     * Checked at the top of verifyOrder; while false, any poll still queued returns without
     * sending a request.
     */
    var paying = false

    /**
     * Set by the retry button so a later timeout does not send the failure report again; only
     * onDestroy clears it.
     */
    var retrying = false

    var order = PayPalOrderIdCallBackBean()
    var startTime: Long = 0
    var loadingDialog: PayLoadingDialog? = null

    val eventId = "mmc_paypal_pay_info"

    /**
     * Arms polling: stores the order that onResume and verifyOrder check and restarts the count.
     */
    val directPay1: Function1<PayPalOrderIdCallBackBean, Unit> = { paypalOrder ->
        paying = true
        retryCount = 0
        order = paypalOrder
    }

    val directPay2: Function1<String, Unit> = { paypalOrder ->
    }

    /**
     * Disarms polling without touching the loading dialog.
     */
    val directPay3: Function1<String, Unit> = { paypalOrder ->
        paying = false
        retryCount = 0
    }


    /**
     * Stops polling and closes the loading dialog, skipping the dismiss while the activity is
     * finishing; handler posts already queued still run but exit early because paying is false.
     */
    fun reset() {
        this.retryCount = 0
        this.paying = false
        if (!this.activity.isFinishing) {
            if (this.loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }
    }


    fun verifyOrder(activity: Activity, order: PayPalOrderIdCallBackBean) {
        if (!paying) {
            return
        }

        // Example: at retryCount 14 the 15th request is sent; the next unpaid reply raises it to
        // 15 and the following call lands in the timeout branch.
        if (retryCount < 15) {
            val channelId = order.channelId
            val v3OrderId = order.v3OrderId
            val paypalOrderId = order.payPalOrderId

            val callback = PaymentVerifyCallback(activity, order, this)

            val URL = "/order_app/pay/paypal/charge/result"
            val get = MMCHttp.get<String>(PayHttpApi.buildUrl(URL, "api.paygate.example"))
            get.tag(TAG)

            val headers = PayHttpApi.signHeaders(
                "api.paygate.example",
                get.method.toString(),
                URL
            )
            get.headers(headers)

            val commonHeaders = PayHttpApi.commonHeaders(activity)
            get.headers(commonHeaders)

            val wxParams = HttpParams()
            wxParams.put("channel_id", channelId)
            wxParams.put("order_id", v3OrderId)
            wxParams.put("paypal_order", paypalOrderId)

            // The three ids pass through EncryptedParams before being attached to the request.
            val paidParams = EncryptedParams.encryptParams(wxParams)
            get.params(paidParams)

            // HTTP-level retries for this single request, separate from the poll count in
            // retryCount.
            get.retryCount(2)
            // PaidStatusCallback hands the paid flag to PaymentVerifyCallback, which either resets
            // or schedules the next poll.
            get.execute(PaidStatusCallback(activity, callback, get))

        } else {
            LogUtil.log(TAG, "PayPal订单验单超时，轮训耗时时间：${System.currentTimeMillis() - this.startTime} ms")
            // Reset comes first so paying is false and the loading dialog is gone before the retry
            // dialog appears.
            reset()

            MobclickAgent.onEvent(activity, eventId, "重试弹框")

            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.pay_gm_retry_dialog_title))
            builder.setMessage(activity.getString(R.string.pay_paypal_retry_dialog_msg))
            builder.setPositiveButton(
                activity.getString(R.string.pay_gm_retry_dialog_ok),
                RetryClickListener(activity, order, this)
            )
                .setNegativeButton(
                    activity.getString(R.string.pay_gm_retry_dialog_cancel),
                    CancelClickListener(activity, order, this)
                )
                .setNeutralButton(
                    activity.getString(R.string.pay_gm_retry_dialog_kefu),
                    ContactServiceClickListener(activity, this)
                )
            // Not cancelable, so the user must pick retry, cancel or contact service.
            builder.setCancelable(false)
            val dialog: AlertDialog = builder.create()
            dialog.show()

            //支付失败上报
            if (!retrying) {
                val msg =
                    "校验失败：v3OrderId:${order.v3OrderId},paypalOrderId:${order.payPalOrderId}"
                MobclickAgent.onEvent(this.activity, eventId, msg)

                // Failure report carries order_id, third_sn and type, built like the poll request;
                // FailureReportCallback only logs the result.
                val orderId = order.v3OrderId
                val sn = order.payPalOrderId
                val type = "paypal"

                val zfbCallback = FailureReportCallback()

                val URL = "/order_app/pay/failed/report"
                val get = MMCHttp.post<String>(PayHttpApi.buildUrl(URL, "api.paygate.example"))

                val headers = PayHttpApi.signHeaders(
                    "api.paygate.example",
                    get.method.toString(),
                    URL
                )
                get.headers(headers)

                val commonHeaders = PayHttpApi.commonHeaders(activity)
                get.headers(commonHeaders)

                val wxParams = HttpParams()
                wxParams.put("order_id", orderId)
                wxParams.put("third_sn", sn)
                wxParams.put("type", type)

                val paidParams = EncryptedParams.encryptParams(wxParams)
                get.params(paidParams)
                get.execute(zfbCallback)
            }
        }
    }

    /**
     * Runs when the user returns from the PayPal flow; polling starts only if paying is set and
     * both order ids are non-empty.
     */
    override fun onResume(owner: LifecycleOwner) {

        LogUtil.log(TAG, "PayPal支付：onResume")
        //check pay status
        if (paying && order.payPalOrderId.isNotEmpty() && order.v3OrderId.isNotEmpty()) {
            //for loading dialog because of  verify delay
            this.startTime = System.currentTimeMillis()
            // Created once and reused; RetryClickListener shows this same instance again.
            if (loadingDialog == null) {
                loadingDialog = PayLoadingDialog(activity)
                loadingDialog!!.setCancelable(false)
                loadingDialog!!.loadingTip?.setText("PayPal校验有延迟，请耐心等候~")
            }
            if (!activity.isFinishing) {
                if (loadingDialog?.isShowing == false) {
                    loadingDialog?.show()
                }
            }
            // The first poll waits 2 seconds, later ones 1 second through DelayedTask.
            handler.postDelayed({ verifyOrder(activity, order) }, (2 * 1000).toLong())
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        //no thing
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.retrying = false
        this.reset()
        // Drops every pending poll so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }
}
