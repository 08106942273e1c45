/*
 * Starts a UnionPay payment by calling UPPayAssistEx.startPayByJAR with PayActivity. The order id
 * is stored first, so a failed launch can report it. If the launch throws, the stack trace is
 * printed and any listener that is set is told the payment failed for that order.
 */
package app.pay3;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import app.pay.PayListener;

import oms.mmc.pay.MMCPayController;
import oms.mmc.util.LogUtil;

/**
 * 银联付款控制器
 */
public final class UnionPayController {
    /** 监听器 */
    public PayListener listener;
    /** 当前付款订单标识 */
    public String orderId;

    /**
     * 开始下单付款操作
     *
     * @param activity 依赖的activity
     * @param tn       tn标识
     * @param mode     模式
     * @param orderId  订单标识
     */
    public final void startPay(Activity activity, String tn, String mode, String orderId) {
        this.orderId = orderId;//设置订单标识
        LogUtil.info("a", "[UnionPay] buyAndPay OrderId:" + orderId);
        LogUtil.info("a", "[UnionPay] tn:" + tn);

        try {
            UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, mode);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener must also implement MMCPayController.PayCallback, because it is cast to
            // that type before onPayFailed is called.
            String id = this.orderId;
            PayListener l = listener;
            if (l != null) {
                ((MMCPayController.PayCallback) l).onPayFailed(id, null);
            }
        }
    }
}
