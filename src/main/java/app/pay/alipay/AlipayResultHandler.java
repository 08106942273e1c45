/*
 * Turns the raw Alipay result string posted by AlipayPayRunnable into a PayListener outcome. It
 * reads the order id from the message bundle, takes resultStatus out of the semicolon-separated
 * result, and maps that status to success, cancel or failure. One status also shows an alert
 * dialog built with the context field.
 */
package app.pay.alipay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.pay.PayListener;

import kotlin.reflect.p_2;

import oms.mmc.R;
import oms.mmc.pay.MMCPayController;
import oms.mmc.util.LogUtil;

public final class AlipayResultHandler extends Handler {
    public PayListener callback;
    public FragmentActivity context;

    @Override
    public final void handleMessage(Message msg) {
        PayListener payCallback = callback;
        Context handlerContext = context;
        try {
            String result = (String) msg.obj;
            BaseBundle data = msg.getData();
            // The id stays empty when the message has no bundle. A bundle without "action_id"
            // yields null instead.
            String orderId = "";
            if (data != null) {
                orderId = data.getString("action_id");
            }

            LogUtil.info("i", "[AliPay] alipay result 支付宝返回结果 = " + result);

            String resultStatus = null;
            if (!TextUtils.isEmpty(result)) {
                // Only the resultStatus value is kept: the result and memo parts are passed to
                // p_2.u, but their return values are dropped. An empty or null result leaves
                // resultStatus null, which ends in the failure branch.
                String[] pairs = result.split(";");
                for (String pair : pairs) {
                    if (pair.startsWith("resultStatus")) {
                        resultStatus = p_2.u(pair, "resultStatus");
                    }
                    if (pair.startsWith("result")) {
                        p_2.u(pair, "result");
                    }
                    if (pair.startsWith("memo")) {
                        p_2.u(pair, "memo");
                    }
                }
            }

            boolean success = TextUtils.equals(resultStatus, "9000");

            if (msg.what == 1) {
                if (success) {
                    if (payCallback != null) {
                        ((MMCPayController.PayResultListener) payCallback).onSuccess(orderId);
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    if (payCallback != null) {
                        ((MMCPayController.PayResultListener) payCallback).onCancel(orderId);
                    }
                    String title = handlerContext.getString(R.string.com_velviria_pay_tips);
                    String message = handlerContext.getString(R.string.com_velviria_pay_alipay_error_msg_confirm);
                    AlertDialog.Builder builder = new AlertDialog.Builder(handlerContext);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.com_velviria_pay_confirm, null);
                    builder.show();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    if (payCallback != null) {
                        ((MMCPayController.PayResultListener) payCallback).onCancel(orderId);
                    }
                } else {
                    // Any other status, including null, goes to onFail together with the order id.
                    if (payCallback != null) {
                        ((MMCPayController.PayResultListener) payCallback).onFail(orderId, resultStatus);
                    }
                }
            } else if (payCallback != null) {
                ((MMCPayController.PayResultListener) payCallback).onCancel(orderId);
            }
        } catch (Exception e) {
            // Any exception raised while reading or dispatching the message ends here and is
            // reported as a failure with no order id and no status.
            LogUtil.error("b", "支付宝回调出错", e);
            if (payCallback != null) {
                ((MMCPayController.PayResultListener) payCallback).onFail(null, null);
            }
        }
    }
}
