/*
 * Pay-info callback that does nothing when the pay view is created or destroyed, when payment
 * succeeds, or when the pay button is clicked.
 */
package com.sj.heartlandx.service.manage

import com.talvavan.pay.callback.PayInfoSimpleAdapter
import com.talvavan.pay.model.PayCallbackModel

internal class PayInfoCallback : PayInfoSimpleAdapter() {
    override fun onPayViewCreated(payCallbackModel: PayCallbackModel) {
    }

    override fun onPayViewDestroy(payCallbackModel: PayCallbackModel) {
    }

    override fun onPaySuccess(payCallbackModel: PayCallbackModel) {
    }

    override fun onPayBtnClick(payCallbackModel: PayCallbackModel) {
    }
}
