/*
 * Turns a signed order payload into a WeChat payment request. handleOrderPayload checks the
 * payload's sign, decodes its content into order JSON, notifies listeners of the order id and
 * passes the embedded WeChat data to doWXPay. doWXPay builds a PayReq, signs it locally or with
 * the server's sign, and sends it through the signer's IWXAPI. The WxPaySigner carries the state
 * both steps share: the API handle, the result callback and the Activity used for key lookup.
 */
package app.pay.wechat;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;

import codec.ByteCodec;
import app.pay.PayListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.reflect.p_2;

import oms.mmc.R;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayHelper;
import oms.mmc.util.AppUtils;
import oms.mmc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxPayHandler {

    /**
     * The retcode value in the WeChat order data that marks the prepay order as usable.
     */
    public static final int NO_ERROR = 0;

    // 校验并解析订单内容，然后发起微信支付
    public static void handleOrderPayload(final Activity activity, WxPaySigner signer, String content, int type, boolean wechatPrivateSign, ArrayList payListeners) throws JSONException, IOException {

        // Expects JSON with string fields content and sign; a missing field throws JSONException
        // to the caller.
        final JSONObject origin = new JSONObject(content);
        final String originContent = origin.getString("content");
        final String originSign = origin.getString("sign");
        // When the check fails, the payload is only logged; no listener or callback is told.
        if (!p_2.T(originContent, originSign)) {
            LogUtil.logError("b", "[WXPay] verify error!" + content);
            return;
        }

        // The verified content is decoded to bytes and read as UTF-8 JSON that carries orderid and
        // wxcontent.
        final byte[] bytes = ByteCodec.decode(originContent);
        String jsonStr = new String(bytes, "UTF-8");
        LogUtil.logInfo("b", "[WXPay][Normal] 订单内容 ===> " + jsonStr);

        JSONObject orderObject = new JSONObject(jsonStr);
        final String contentOrderId = orderObject.getString("orderid");
        final String orderInfo = orderObject.getString("wxcontent");
        // With an empty order id nothing further happens: no toast, no listener call, no payment.
        if (!TextUtils.isEmpty(contentOrderId)) {
            // 必须要有返回订单号才可以
            Toast.makeText(activity, R.string.com_velviria_pay_order_get_successed, Toast.LENGTH_SHORT).show();
            LogUtil.logInfo("b", "存放微信支付的信息订单号:" + contentOrderId);
            // Listeners learn the order id before the WeChat app is opened.
            PayHelper.notifyListeners(payListeners, contentOrderId, type);

            WxPayHandler wxPayHandler = new WxPayHandler();
            wxPayHandler.doWXPay(signer, contentOrderId, orderInfo, activity, wechatPrivateSign);

        }

    }

    /**
     * 微信支付
     *
     * @param order    订单号
     * @param activity Activity
     */
    private void doWXPay(WxPaySigner signer, final String order, final String orderInfo, final Activity activity, boolean wechatPrivateSign) {
        final PayListener callback = signer.callback;

        LogUtil.logInfo("WXPay", "[WXPay] WXPay orderid 订单ID : " + order);
        LogUtil.logInfo("WXPay", "[WXPay] WXPay orderinfo 订单信息 : " + orderInfo);

        // The supported API level of the installed WeChat app must reach a fixed threshold; below
        // it the user sees a toast and the callback gets onPayFailed.
        final boolean isPaySupported = signer.wxApi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            try {
                JSONObject json = new JSONObject(orderInfo);
                int retcode = json.getInt("retcode");
                if (retcode == NO_ERROR) {
                    PayReq req = new PayReq();
                    // The app id and partner id come from the app properties WX_PAY_ID and
                    // WX_PARTNER_ID.
                    req.appId = TextUtils.isEmpty(null) ? AppUtils.getAppProperty(activity, "WX_PAY_ID") : null;
                    req.partnerId = TextUtils.isEmpty(null) ? AppUtils.getAppProperty(activity, "WX_PARTNER_ID") : null; // 商家ID

                    req.prepayId = json.getString("prepayid");// 支付单号
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    if (wechatPrivateSign) {
                        // 对 LinkedHashMap是有序的
                        LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
                        signParams.put("appid", req.appId);
                        signParams.put("noncestr", req.nonceStr);
                        signParams.put("package", req.packageValue);
                        signParams.put("partnerid", req.partnerId);
                        signParams.put("prepayid", req.prepayId);
                        signParams.put("timestamp", req.timeStamp);
                        req.sign = signer.signParams(signParams);
                    } else {
                        // Otherwise the sign comes ready-made from the server's order data.
                        req.sign = json.getString("sign"); //签名
                    }

                    // send req to weixin
                    signer.wxApi.sendReq(req);
                    //设置是否需要恢复activity的sp值设置为true
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isNeedRecover", true).apply();
                } else {
                    // A nonzero retcode logs retmsg and reports failure with null arguments.
                    LogUtil.logError("WXPay", "[WXPay] 返回错误" + json.getString("retmsg"));
                    // 回调支付失败
                    if (callback != null) {
                        ((MMCPayController.ControllerPayCallback) callback).onPayFailed(null, null);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or building the request, including a missing JSON
                // field, ends up here and is reported as a failed payment.
                if (callback != null) {
                    ((MMCPayController.ControllerPayCallback) callback).onPayFailed(null, null);
                }
                LogUtil.logException("WXPay", "[WXPay] json convert error", e);
            }
        } else {
            Toast.makeText(activity, R.string.com_velviria_pay_order_wx_support_not, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                ((MMCPayController.ControllerPayCallback) callback).onPayFailed(null, null);
            }
        }

    }

}
