/*
 * Helpers for pay results: one pulls the order id out of a signed JSON result, the other passes a
 * result to every callback in a list.
 */
package oms.mmc.pay;

import java.util.List;

import codec.ByteCodec;

import kotlin.reflect.p_2;

import oms.mmc.util.LogUtil;

import org.json.JSONObject;

public final class PayHelper {

    private static final String TAG = "PayHelper";

    /**
     * Expects JSON holding content and sign. If p_2.T returns false for the pair, or any parse or
     * decode step throws, the result is null instead of an id.
     */
    public static String parseOrderId(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("content");
            if (!p_2.T(string, jSONObject.getString("sign"))) {
                LogUtil.warn(TAG, "[Pay] verify error!" + str);
                return null;
            }
            String str2 = new String(ByteCodec.decode(string), "UTF-8");
            LogUtil.debug(TAG, "[Pay] 订单内容 ===> " + str2);
            return new JSONObject(str2).getString("orderid");
        } catch (Exception e) {
            LogUtil.error(TAG, "[Pay] getOrderIdFromResult方法执行出错", e);
            return null;
        }
    }

    /**
     * Calls onResult on each callback in list order, passing the code first and the string second,
     * which is the reverse of this method's parameter order; a null list throws
     * NullPointerException.
     */
    public static void notifyListeners(List<MMCPayController.PayResultCallback> list, String str, int i) {
        if (list.size() > 0) {
            for (MMCPayController.PayResultCallback onResult : list) {
                onResult.onResult(i, str);
            }
        }
    }
}
