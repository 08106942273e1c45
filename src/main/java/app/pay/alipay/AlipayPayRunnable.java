/*
 * Carries one order's Alipay data to a worker thread and hands the outcome to AlipayResultHandler
 * as a Message.
 */
package app.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;


import com.alipay.sdk.app.PayTask;

import oms.mmc.util.LogUtil;

/**
 * Runs the blocking PayTask.pay off the main thread, then posts the raw result to the handler
 * callbackHolder.
 */
public final class AlipayPayRunnable implements Runnable {
    public final AlipayResultHandler callbackHolder;
    public final Activity activity;
    public final String orderInfo;
    public final String orderId;

    public AlipayPayRunnable(AlipayResultHandler callbackHolder, Activity activity, String orderInfo, String orderId) {
        this.callbackHolder = callbackHolder;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(activity);
        String resultAliPay = alipay.pay(orderInfo, true);

        LogUtil.info("i", "[AliPay] alipay orderid 订单ID : " + orderId);
        LogUtil.info("i", "[AliPay] alipay orderinfo 订单信息 : " + orderInfo);

        // AlipayResultHandler treats what = 1 as a payment result and reports any other what value
        // as a cancel. The order id travels under "action_id" so the handler can report which
        // order finished.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = resultAliPay;
        Bundle data = new Bundle();
        data.putString("action_id", orderId);
        msg.setData(data);

        AlipayResultHandler handler = callbackHolder;
        handler.sendMessage(msg);
    }
}
