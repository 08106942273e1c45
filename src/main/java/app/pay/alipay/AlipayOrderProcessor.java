/*
 * Unpacks a server order reply and launches the Alipay payment for it on a new thread. The reply
 * JSON holds an encoded "content" and a "sign". When p_2.T accepts the pair, the content is
 * decoded through ByteCodec into UTF-8 JSON carrying "orderid" and "alipaycontent".
 */
package app.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;


import codec.ByteCodec;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.reflect.p_2;

import oms.mmc.pay.PayHelper;
import oms.mmc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayOrderProcessor {
    public static final int INITIAL_CODE = 0;

    public static void processOrder(Activity activity, AlipayResultHandler callbackHolder, String content, int payType, ArrayList callbacks) throws JSONException, IOException {
        JSONObject json = new JSONObject(content);
        String text = json.getString("content");
        String sign = json.getString("sign");

        // When p_2.T returns false, only a warning with the whole reply is logged: no listener is
        // told and no payment starts.
        if (!p_2.T(text, sign)) {
            LogUtil.warn("c", "[AliPay] verify error!" + content);
        } else {
            byte[] decodedBytes = ByteCodec.decode(text);
            String decodedContent = new String(decodedBytes, "UTF-8");
            LogUtil.info("c", "[AliPay][Normal] 订单内容 ===> " + decodedContent);

            JSONObject contentJson = new JSONObject(decodedContent);
            String orderId = contentJson.getString("orderid");
            String alipayInfo = contentJson.getString("alipaycontent");

            // An empty order id stops here. Otherwise the listeners hear of the order before
            // AlipayPayRunnable runs, and the payment result later reaches callbackHolder.
            if (!TextUtils.isEmpty(orderId)) {
                PayHelper.notifyListeners(callbacks, orderId, payType);
                AlipayPayRunnable alipayRunnable = new AlipayPayRunnable(callbackHolder, activity, alipayInfo, orderId);
                Thread alipayThread = new Thread(alipayRunnable);
                alipayThread.start();
            }
        }
    }
}
