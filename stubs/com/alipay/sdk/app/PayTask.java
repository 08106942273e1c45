// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): there is no Alipay client
// here, so no payment is ever made; every payment answers unpaid (resultStatus 4000, "订单支付失败"),
// and the order stays as the pay server holds it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String STATUS = "4000";
    private static final String MEMO = "订单支付失败";

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored; the real payV2 opens the Alipay flow and blocks until
     * it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS);
        result.put("memo", MEMO);
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS + "};memo={" + MEMO + "};result={}";
    }
}
