/*
 * Maps the result of a payment screen onto PayUiCallback events. A null intent, or one without the
 * PayIntentParams extra, ends as onPayFinish. Otherwise resultCode 1001 triggers onPayRetry, 1002
 * onPayFinish and 1003 onPayCancel, and any other code does nothing. Each callback fires only when
 * this object is also a PayUiCallback.
 */
package oms.mmc.web;

import android.content.Intent;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.util.LogUtil;
import paybase.BasePayHandler;

public final class PayResultHandler extends BasePayHandler implements MMCPayController.PayEvent {
    public final void onPayResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            if ((Object) this instanceof MMCPayController.PayUiCallback) {
                ((MMCPayController.PayUiCallback) (Object) this).onPayFinish();
            }
        } else {
            // The key must match the one under which the payment screen stores its parcelable, or
            // every result is treated as missing.
            PayIntentParams result = data.getParcelableExtra("com_velviria_pay_intent_params");
            if (result == null) {
                // Logs the result code, then handles the missing extra like a finished payment.
                LogUtil.w("a", "支付界面返回的数据为空,resultCode=" + resultCode);
                if ((Object) this instanceof MMCPayController.PayUiCallback) {
                    ((MMCPayController.PayUiCallback) (Object) this).onPayFinish();
                }
            } else {
                if (resultCode == 1001) {
                    if ((Object) this instanceof MMCPayController.PayUiCallback) {
                        ((MMCPayController.PayUiCallback) (Object) this).onPayRetry();
                    }
                } else if (resultCode == 1002) {
                    if ((Object) this instanceof MMCPayController.PayUiCallback) {
                        ((MMCPayController.PayUiCallback) (Object) this).onPayFinish();
                    }
                } else if (resultCode == 1003) {
                    if ((Object) this instanceof MMCPayController.PayUiCallback) {
                        ((MMCPayController.PayUiCallback) (Object) this).onPayCancel();
                    }
                }
            }
        }
    }
}
