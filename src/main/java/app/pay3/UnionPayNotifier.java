/*
 * Handles the order response for a UnionPay payment. The response JSON must hold a content string
 * and a sign string, and the code goes on only when p_2.T(content, sign) returns true. The content
 * is then decoded with ByteCodec, read as UTF-8 JSON, and its tn, mode and orderId are pulled out.
 * The registered listeners are told about the order, and the controller starts the payment.
 */
package app.pay3;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.reflect.p_2;

import codec.ByteCodec;

import oms.mmc.pay.PayHelper;
import oms.mmc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理银联下单返回的数据
 */
public final class UnionPayNotifier {
    public static final int STATUS_OK = 0;

    /**
     * 校验并解析下单数据，然后发起付款
     *
     * @param intent   依赖的activity
     * @param helper   控制器
     * @param arr      下单返回的数据
     * @param type     传给监听器的类型
     * @param listener 注册监听器集
     */
    public static void handleNotification(Activity intent, UnionPayController helper, String arr, int type, ArrayList listener) throws JSONException, IOException {
        // A response without content or sign throws JSONException to the caller, and nothing is
        // logged or started.
        JSONObject root = new JSONObject(arr);
        String content = root.getString("content");
        String sign = root.getString("sign");
        final boolean verify = p_2.T(content, sign);
        if (verify) {
            //解码
            byte[] bytes = ByteCodec.decode(content);
            //解析body
            content = new String(bytes, "UTF-8");
            LogUtil.info("b", "[UnionPay][Normal] 订单内容 ===> " + content);
            JSONObject json = new JSONObject(content);
            String tn = json.optString("tn");
            String product = json.optString("mode");
            String orderId = json.optString("orderId");
            // optString returns an empty string for a missing key, so an absent orderId ends the
            // method here without notifying anyone or paying.
            if (TextUtils.isEmpty(orderId)) return;
            PayHelper.notifyListeners(listener, orderId, type);
            helper.startPay(intent, tn, product, orderId);
        } else {
            // 数据校验失败
            LogUtil.error("b", "[UnionPay] verify error!" + arr);
        }
    }
}
