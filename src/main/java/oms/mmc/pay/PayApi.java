/*
 * Builds and sends order requests to the pay server and reads its replies. buildOrderJson makes
 * the body, and requestOrder wraps it in a request through buildRequest and queues it on
 * RequestManager with a RequestCallback. Callers pass the reply string to parseResponse, which
 * returns BaseData2, and treat status 1 as success. Only getInstance touches the stored context;
 * the other methods are static or take their own context.
 */
package oms.mmc.pay;

import android.content.Context;
import android.text.TextUtils;

import app.network.RequestManager;
import app.security.RequestCallback;

import com.velviria.base.http.HttpRequest;

import net.rentarex.HttpStringRequest;

import oms.mmc.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay server's order and goods requests, and its {"status", "content", "msg"} replies.
 */
public final class PayApi {
    public static PayApi instance;
    public Context context;

    public static PayApi getInstance(Context context) {
        if (instance == null) {
            PayApi api = new PayApi();
            // The singleton keeps the application context, not the Context passed to the first
            // call. Later calls ignore their argument.
            api.context = context.getApplicationContext();
            instance = api;
        }
        return instance;
    }

    /**
     * The order body; prize and online order ids are sent only when present.
     */
    public static JSONObject buildOrderJson(String productId, String serverId, String serviceContent,
                                            String clientInfo, String payModeId, String username,
                                            String deviceId, String prizeId, String onLineOrderId,
                                            int platformId) {
        JSONObject json = new JSONObject();
        // A JSONException stops filling at the key where it happened; the error is logged and the
        // partly filled object is still returned.
        try {
            json.put("productid", productId);
            json.put("serverid", serverId);
            json.put("servicecontent", serviceContent);
            json.put("clientinfo", clientInfo);
            json.put("paymodeid", payModeId);
            json.put("username", username);
            json.put("devicesn", deviceId);
            // isEmpty treats null and "" alike, so either one leaves the key out of the body.
            if (!TextUtils.isEmpty(prizeId)) {
                json.put("prizeid", prizeId);
            }
            if (!TextUtils.isEmpty(onLineOrderId)) {
                json.put("online_order_id", onLineOrderId);
            }
            json.put("order_platformid", platformId);
        } catch (JSONException e) {
            LogUtil.error("PayApi", "buildOrderJson执行出错", e);
        }
        return json;
    }

    /** A POST of body (as the "content" parameter) to url. */
    public static HttpRequest buildRequest(String body, String url) {
        HttpRequest.Builder builder = new HttpRequest.Builder(url);
        builder.method = 1;
        builder.params.put("content", body);
        HttpRequest request = new HttpRequest();
        request.builder = builder;
        return request;
    }

    public final void requestOrder(Context activity, String orderContent, RequestCallback callback) {
        HttpRequest request = buildRequest(orderContent, "https://pay.example/api/Order_addOrder");
        // The request is queued through RequestManager, and callback receives the server's reply.
        RequestManager.getInstance(activity).addRequest(new HttpStringRequest(request, callback), null);
    }

    /**
     * A reply's three fields. status stays 0 unless a readable reply sets it.
     */
    public static final class BaseData2 {
        public int status;
        public String content;
        public String msg;
    }

    /** A null or unreadable reply gives the empty result (status 0). */
    public static BaseData2 parseResponse(String response) {
        BaseData2 result = emptyResult();
        if (TextUtils.isEmpty(response)) {
            return result;
        }
        try {
            // Non-JSON text throws here before any field is set, so the result keeps status 0 and
            // null content and msg. Valid JSON that lacks a key gives 0 or "" instead:
            // {"status":1} parses to status 1, content "", msg "".
            JSONObject json = new JSONObject(response);
            result.status = json.optInt("status");
            result.content = json.optString("content");
            result.msg = json.optString("msg");
        } catch (JSONException e) {
            LogUtil.error("PayApi", "parseResponse执行出错", e);
        }
        return result;
    }

    public static BaseData2 emptyResult() {
        // A new instance on every call, so callers may fill it in.
        return new BaseData2();
    }
}
