/*
 * Carries the Google Play pay path from the server's answer to the billing client.
 * PayResultCallback reads the google_iap charge answer. It either fails the payment on the
 * fragment, or hands the product and payment id to the fragment's GooglePayHelper, which stores
 * them and connects BillingHelper's shared client. Both cancel-dialog listeners first dismiss the
 * fragment's cancelDialog, then either finish the activity or run confirmPay again. Every callback
 * reads its state from the PayFragment it was built with.
 */
package com.talvavan.pay

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.http.HttpResult
import app.net.callback.StringCallback
import com.talvavan.pay.gm.BillingHelper
import com.talvavan.pay.model.PayChannelModel
import org.json.JSONException
import org.json.JSONObject

/**
 * The Google Play step of the pay page: keeps the product and payment id the server charged and
 * connects the shared billing client. Purchase updates go to BillingHelper's own listener.
 */
class GooglePayHelper(val fragment: PayFragment) {
    /**
     * Null until start runs, then the last product and payment id the server charged.
     */
    var sku: String? = null
    var paymentId: String? = null

    fun start(sku: String, paymentId: String) {
        this.sku = sku
        this.paymentId = paymentId
        // The values are stored before connecting, so they are already set whenever the connection
        // answers.
        BillingHelper.Holder.INSTANCE.startConnect(fragment.requireActivity())
    }
}

/**
 * Answer to the google_iap charge: {"iap_product", "payment_id"} start the Google Play step; a
 * missing value or bad JSON fails the payment, a request error shows the network toast.
 */
class PayResultCallback(val fragment: PayFragment, val dialog: Dialog, val channel: PayChannelModel) :
    StringCallback() {
    override fun onSuccess(response: HttpResult<String>) {
        // Dismissed before the isAdded check, so the progress dialog closes even when the page is
        // already gone.
        dialog.dismiss()
        if (!fragment.isAdded) {
            return
        }
        try {
            val json = JSONObject(response.data)
            // optString gives "" for a missing key, which the empty check below catches. getString
            // throws JSONException for a missing payment_id, which the catch handles. Both paths
            // end in onPayFailed.
            val sku = json.optString("iap_product")
            val paymentId = json.getString("payment_id")
            if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(paymentId)) {
                fragment.onPayFailed()
            } else {
                // When the fragment has no googlePay helper, nothing further happens for this
                // answer.
                fragment.googlePay?.start(sku, paymentId)
            }
        } catch (e: JSONException) {
            fragment.onPayFailed()
        }
    }

    override fun onError(response: HttpResult<String>) {
        dialog.dismiss()
        if (fragment.isAdded) {
            ToastUtils.showToast(fragment.activity, R.string.pay_net_error)
        }
    }
}

/** The cancel dialog's confirm button: the payment is given up and the pay page closes. */
class CancelClickListener(val fragment: PayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.cancelDialog?.dismiss()
        ActivityUtil.finishActivity(fragment.activity)
    }
}

/** The cancel dialog's other button: the dialog closes and the payment is tried again. */
class RetryClickListener(val fragment: PayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.cancelDialog?.dismiss()
        fragment.confirmPay()
    }
}
