/*
 * Pay-side helpers. An instance pairs a PayActionListener with a main-thread ResultHandler, which
 * turns a what=1 message carrying a result map into a success, cancel or failure call. The
 * companion holds the installed FeedbackHandler and the context checks, which treat a null context
 * or a finishing or destroyed activity as invalid. It also holds buildPayReq, which copies seven
 * string fields of a JSON object into a PayReq.
 */
package com.talvavan.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import org.json.JSONException
import org.json.JSONObject

/**
 * Tells the pay screens and callbacks whether the page a result belongs to is gone. An instance is
 * the pay page's Alipay helper: BackgroundPayTask posts the SDK result to [handler], which reports
 * it to [listener].
 */
class ActivityUtil {

    /** The pay page that hears the Alipay result. */
    var listener: PayActionListener? = null

    @JvmField
    var handler: ResultHandler? = null

    var resultHandler: ResultHandler?
        get() = handler
        set(value) {
            handler = value
        }

    /**
     * Receives what=1 with the payV2 result map: resultStatus 9000 is paid, 6001 is a cancel by
     * the user, anything else fails.
     */
    class ResultHandler(val helper: ActivityUtil) : Handler(Looper.getMainLooper()) {
        /**
         * Runs on the main looper, so listener calls happen on the UI thread no matter which
         * thread sent the message.
         */
        override fun handleMessage(msg: Message) {
            // listener is read at handling time. With none set, every message is dropped before
            // what is checked.
            val listener = helper.listener ?: return
            if (msg.what != 1) {
                return
            }
            // A null obj or a missing resultStatus gives a null status, which matches neither code
            // and reports a failure. A non-String status throws ClassCastException.
            val status = (msg.obj as Map<*, *>?)?.get("resultStatus") as String?
            when {
                TextUtils.equals(status, "9000") -> listener.onPaySuccess()
                TextUtils.equals(status, "6001") -> listener.showCancelDialog()
                else -> listener.onPayFailed()
            }
        }
    }

    /** Opens the app's feedback / online service page from the pay screens. */
    fun interface FeedbackHandler {
        fun E(activity: Activity?)
    }

    companion object {
        /** Installed by the host app; while it is null the feedback taps do nothing. */
        @JvmStatic
        var feedbackHandler: FeedbackHandler? = null

        @JvmStatic
        val instance: FeedbackHandler?
            get() = feedbackHandler

        /** True for no context, or an activity that is finishing or destroyed. */
        @JvmStatic
        fun isInvalid(context: Context?): Boolean =
            context == null || (context is Activity && (context.isFinishing || context.isDestroyed))

        /**
         * isFinishing, isDestroyed and isActivityInvalid all return isInvalid's result. A
         * non-activity context, such as the application context, is never invalid.
         */
        @JvmStatic
        fun isFinishing(context: Context?): Boolean = isInvalid(context)

        @JvmStatic
        fun isDestroyed(context: Context?): Boolean = isInvalid(context)

        @JvmStatic
        fun isActivityInvalid(context: Context?): Boolean = isInvalid(context)

        @JvmStatic
        fun finishActivity(activity: Activity?) {
            activity?.finish()
        }

        /**
         * The WeChat request from the charge "parameters"; null when a key is missing.
         */
        @JvmStatic
        fun buildPayReq(json: JSONObject): PayReq? = try {
            // getString throws JSONException for any missing key, and the catch turns that into
            // null. So a request is never returned half filled.
            PayReq().apply {
                appId = json.getString("appid")
                partnerId = json.getString("partnerid")
                prepayId = json.getString("prepayid")
                nonceStr = json.getString("noncestr")
                timeStamp = json.getString("timestamp")
                packageValue = json.getString("package")
                sign = json.getString("sign")
            }
        } catch (e: JSONException) {
            null
        }
    }
}
