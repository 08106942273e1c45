/*
 * Logs the outcome of the failed-payment report that PayPalPayHelper sends when order polling
 * times out.
 */
package com.talvavan.pay.paypal

import app.http.HttpResult
import app.net.callback.StringCallback as StringResponseCallback
import org.json.JSONException
import org.json.JSONObject
import oms.mmc.util.LogUtil

class FailureReportCallback: StringResponseCallback() {

    /**
     * Network or HTTP errors are logged as a failed report after the base class handling.
     */
    override fun onError(result: HttpResult<String>) {
        super.onError(result)
        LogUtil.log("PayPalPayHelper", "支付失败，订单号上报失败")
    }

    override fun onSuccess(result: HttpResult<String>) {
        val json = result.data
        var jsonObject: JSONObject
        // A body that is not valid JSON becomes an empty object, so optInt returns 0 and the
        // report is logged as failed.
        try {
            jsonObject = JSONObject(json)
        } catch (e: JSONException) {
            jsonObject = JSONObject()
        }

        val code = jsonObject.optInt("code")
        // Only code 200 counts as a successful report.
        if (code == 200) {
            LogUtil.log("PayPalPayHelper", "支付失败，订单号上报成功")
        } else {
            LogUtil.log("PayPalPayHelper", "支付失败，订单号上报失败")
        }
    }



}
