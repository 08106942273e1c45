/*
 * Builds and sends the payment backend requests: installation registration, order creation, order
 * status, products, channels, coupons, records and account binding. Every request gets an
 * HMAC-SHA1 Authorization header from signHeaders and app/device headers from commonHeaders.
 * Parameters go through EncryptedParams.encryptParams before being attached. Results reach callers
 * through CouponLoadCallback or the given callback classes, and each callback first drops the
 * result if the context is finishing. The static credential fields must be set before any request
 * is built, because signHeaders throws without them. ensureInstallationAndOrder chains
 * registration and caching of an installation id into createOrder.
 */
package com.talvavan.pay.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpErrorUtil;
import com.lzy.okgo.utils.MMCHostManage;
import com.umeng.analytics.MobclickAgent;

import androidx.fragment.app.FragmentActivity;

import app.startup.MainApplication;
import app.net.callback.StringCallback;
import codec.HexUtil;
import com.sj.heartlandx.service.manage.PayOrderCallback;
import kotlinx.coroutines.internal.q_2;
import mmc.http.MMCHttp;
import oms.mmc.util.AppUtil;
import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceIdUtil;
import oms.mmc.util.LogUtil;
import oms.mmc.util.MmkvStore;
import app.http.HttpResult;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 订单相关接口调用
 */
public final class PayHttpApi {

    /**
     * Shared by every request; signHeaders throws IllegalArgumentException while this or
     * hmacSecret is empty.
     */
    public static String accessKey; // hmac 用户名
    public static String hmacSecret; // hmac 密钥
    /**
     * Filled lazily by the first commonHeaders call and reused by all later calls.
     */
    public static String marketId; // 渠道号

    /**
     * Signs only the date, the method and the path; query and body parameters are not part of the
     * signature. For a GET to /order_app/coupons the signed text is "date: <formatted time>", a
     * newline, then "GET /order_app/coupons HTTP/1.1". The Date header carries that same time so
     * the server can rebuild the text.
     */
    public static HttpHeaders signHeaders(String host, String method, String path) {
        HttpHeaders headers = new HttpHeaders();
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(hmacSecret)) {
            throw new IllegalArgumentException("请设置hmac的相关信息");
        }
        // The Host header takes the value returned by MMCHostManage rather than the raw domain
        // argument.
        String newHost = MMCHostManage.getInstance().checkMMCHost(host);
        headers.put("Host", newHost);
        // Positional specifiers let one format call fill the date (1), method (2), path (3) and
        // protocol (4) into the combined template.
        String REQUEST_LINE_STR = "%2$s %3$s %4$s";
        String HMAC_SOURCE_STR = "date: %1$s" + "\n" + REQUEST_LINE_STR;
        String AUTHORIZATION = "hmac username=\"%1$s\",algorithm=\"%2$s\",headers=\"%3$s\",signature=\"%4$s\"";

        String algorithm = "hmac-sha1";
        // Names the signed parts, in the same order they appear in the signed text.
        String host2 = "date request-line";
        String rfc2822 = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

        // Locale.US keeps day and month names in English whatever the device language is. The GMT
        // time zone makes the literal 'GMT' suffix true.
        DateFormat formatter = new SimpleDateFormat(rfc2822, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String sUtcTime = formatter.format(new Date());
        String EncryptHeader = String.format(HMAC_SOURCE_STR, sUtcTime, method, path, "HTTP/1.1");
        headers.put("Date", sUtcTime);
        LogUtil.log("Header", "EncryptHeader===>" + EncryptHeader);
        String signatureHeader = null;

        try {
            byte[] secretyKey = hmacSecret.getBytes("UTF-8");
            SecretKeySpec secret = new SecretKeySpec(secretyKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secret);

            // The digest is hex-encoded with HexUtil and placed in the signature field of the
            // Authorization template, next to accessKey and the algorithm name.
            byte[] digest = mac.doFinal(EncryptHeader.getBytes("UTF-8"));
            signatureHeader = String.format(AUTHORIZATION, accessKey, algorithm, host2, HexUtil.toHex(digest.length, digest));

        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Authorization", signatureHeader);
        LogUtil.log("Header", "Header Host===>" + newHost);
        LogUtil.log("Header", "Header Date===>" + sUtcTime);
        LogUtil.log("Header", "Header Authorization===>" + signatureHeader);

        return headers;
    }

    /**
     * Resolves the channel id in three steps. It first tries the app property MARKET_ID, then the
     * manifest meta-data int MARKET_ID (default 2), and finally the literal "2". If meta-data is
     * missing, the exception is swallowed and the fallback applies.
     */
    public static HttpHeaders commonHeaders(Context context) {
        if (TextUtils.isEmpty(marketId)) {
            //初始化渠道号
            marketId = AppUtils.getAppProperty(context, "MARKET_ID");
            if (TextUtils.isEmpty(marketId)) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // getInt returns 2 when the key is absent, so a manifest without MARKET_ID
                    // yields "2" here.
                    marketId = String.valueOf(info.metaData.getInt("MARKET_ID", 2));
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(marketId)) {
                    marketId = "2";
                }
            }
        }
        String appVersion = AppUtil.getVersionName(context);
        String app_store = marketId;

        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Talvavan-App-Version", appVersion);
        headers.put("X-Talvavan-App-Store", app_store);
        headers.put("X-Talvavan-App-DeviceId", DeviceIdUtil.getDeviceId(context));
        return headers;
    }

    public static String buildUrl(String url, String domain) {
        String prefixUrl = "https://" + domain;
        return prefixUrl + url;
    }

    /**
     * Posts a new order. On success the callback gets result.data, which may be null. On error it
     * gets null and the failure is logged. params must already carry an installation id, which
     * ensureInstallationAndOrder provides.
     */
    public static void createOrder(Context context, final CouponLoadCallback callback, PayParams payParams, String tag) {
        String path = "/order_app/orders";
        String iId = payParams.getInstallationId();
        PostRequest<PayOrderModel> request = MMCHttp.post(buildUrl(path, "api.pay.example"));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置

        HttpParams params = new HttpParams();
        params.put("installation_id", iId, new boolean[0]);

        Type type = new ProductListCopyToken().getType();
        // The product string is JSON for a list of products; each one is reduced to an id plus
        // optional parameters sent as a string.
        List<PayParams.Products> products = (List<PayParams.Products>) GsonUtil.fromJson(payParams.getProductString(), type);

        JsonArray jsonArray = new JsonArray();
        for (PayParams.Products product : products) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", product.getId());
            if (product.getParameters() != null) {
                jsonObject.addProperty("parameters", product.getParameters().toString());
            }

            jsonArray.add(jsonObject);
        }
        // The whole product array is sent as one JSON string parameter, for example
        // [{"id":"a"},{"id":"b","parameters":"..."}].
        params.put("products", jsonArray.toString(), new boolean[0]);
        // An existing record id takes precedence. Only without one are entity_name and the
        // Gson-serialised entity attributes sent.
        if (!TextUtils.isEmpty(payParams.getRecordId())) {
            params.put("record_id", payParams.getRecordId(), new boolean[0]);
        } else {
            params.put("entity_name", payParams.getEntityName(), new boolean[0]);
            RecordModel recordModel = payParams.getEntityAttributes();
            String entityAttributes = GsonUtil.gson.toJson(recordModel);
            params.put("entity_attributes", entityAttributes, new boolean[0]);
        }
        params.put("module", payParams.getModule(), new boolean[0]);

        if (!TextUtils.isEmpty(payParams.getUserId())) {
            params.put("user_id", payParams.getUserId(), new boolean[0]);
        }
        // visitor_id is added only when there is no user id, so at most one of user_id and
        // visitor_id is sent.
        if (TextUtils.isEmpty(payParams.getUserId()) && (!TextUtils.isEmpty(q_2.o(context)))) {
            params.put("visitor_id", q_2.o(context), new boolean[0]);
        }
        if (!TextUtils.isEmpty(q_2.l(context))) {
            params.put("product_id", q_2.l(context), new boolean[0]);
        }
        if (!TextUtils.isEmpty((String) MmkvStore.get("attribute_id_sp_key"))) {
            params.put("attribution_id", (String) MmkvStore.get("attribute_id_sp_key"), new boolean[0]);
        }

        if (!TextUtils.isEmpty(payParams.getSubject())) {
            params.put("subject", payParams.getSubject(), new boolean[0]);
        }
        if (!TextUtils.isEmpty(payParams.getDescription())) {
            params.put("description", payParams.getDescription(), new boolean[0]);
        }
        // With 0.01 outside debug the amount is left out entirely, and the server decides the
        // price; any other amount is always sent.
        if (payParams.getCustomAmount() != null) {
            // 0.01 的金额只在调试时提交
            if (payParams.getCustomAmount().floatValue() == 0.01f && LogUtil.debug) {
                params.put("custom_amount", payParams.getCustomAmount().floatValue(), new boolean[0]);
            } else if (payParams.getCustomAmount().floatValue() != 0.01f) {
                params.put("custom_amount", payParams.getCustomAmount().floatValue(), new boolean[0]);
            }
        }
        if (!TextUtils.isEmpty(payParams.getCouponId())) {
            params.put("coupon_id", payParams.getCouponId(), new boolean[0]);
        }
        if (!TextUtils.isEmpty(payParams.getExtendInfo())) {
            params.put("extend_info", payParams.getExtendInfo(), new boolean[0]);
        }

        params.put("channel", payParams.getChannel(), new boolean[0]);

        if (!TextUtils.isEmpty(payParams.getLocation())) {
            params.put("location", payParams.getLocation(), new boolean[0]);
        }

        // price_product_id and price_type are sent only as a pair; either one empty drops both.
        if (!TextUtils.isEmpty(payParams.getPriceProductId()) && !TextUtils.isEmpty(payParams.getPriceType())) {
            params.put("price_product_id", payParams.getPriceProductId(), new boolean[0]);
            params.put("price_type", payParams.getPriceType(), new boolean[0]);
        }

        // Headers were computed before the parameters, which is possible because the signature
        // does not cover them.
        request.params(EncryptedParams.encryptParams(params));
        request.execute(new GsonCallback<PayOrderModel>() {

            @Override
            public void onSuccess(HttpResult<PayOrderModel> result) {
                if (ActivityUtil.isFinishing(context)) return;

                PayOrderModel payOrderModel = result.data;
                callback.onResult(payOrderModel);
            }

            @Override
            public void onError(HttpResult<PayOrderModel> result) {
                if (ActivityUtil.isFinishing(context)) return;

                if (callback != null) {
                    callback.onResult(null);
                }
                PayHttpApi.logError(context, request, result);
            }
        });
    }

    /**
     * 自己的账号绑定订单
     *
     * @param callback
     */
    public static void bindAccount(MainApplication context, String iId, String userId, CouponLoadCallback callback) {
        String path = "/order_app/bind/account";

        PostRequest request = MMCHttp.post(buildUrl(path, "api.pay.example"));
        request.tag("bindOrder");
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        HttpParams params = new HttpParams();
        params.put("installation_id", iId, new boolean[0]);
        params.put("user_id", userId, new boolean[0]);
        request.params(EncryptedParams.encryptParams(params));
        request.execute(new StatusCodeCallback(context, callback));
    }

    /**
     * 查询未绑定订单数量
     *
     * @param callback
     */
    public static void queryUnbindCount(MainApplication context, String iId, PayOrderCallback callback) {
        String path = "/order_app/unbind/records/count";

        GetRequest request = MMCHttp.get(buildUrl(path, "api.pay.example"));
        request.tag("syncOrder");
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置

        HttpParams params = new HttpParams();
        params.put("installation_id", iId, new boolean[0]);

        request.params(EncryptedParams.encryptParams(params));
        request.execute(new CountCallback(context, callback));
    }


    /**
     * userId and appId are always sent, even when empty; prizeRule, extend1, extend2 and
     * adhibitionId are added only when non-empty.
     */
    public static void getCoupons(FragmentActivity activity, String tag, String userId, String appId, String prizeRule, String extend1, String extend2, String adhibitionId, CouponLoadCallback callback) {
        Type couponListType = new CouponListTypeToken().getType();
        String path = "/order_app/coupons";
        GetRequest getRequest = MMCHttp.get(buildUrl(path, "api.pay.example"));
        getRequest.tag(tag);
        getRequest.headers(signHeaders("api.pay.example", getRequest.getMethod().toString(), path));// 签名配置
        getRequest.headers(commonHeaders(activity));// 其他头部请求配置
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId, new boolean[0]);
        httpParams.put("app_id", appId, new boolean[0]);
        if (!TextUtils.isEmpty(prizeRule)) {
            httpParams.put("prizerule", prizeRule, new boolean[0]);
        }
        if (!TextUtils.isEmpty(extend1)) {
            httpParams.put("extend1", extend1, new boolean[0]);
        }
        if (!TextUtils.isEmpty(extend2)) {
            httpParams.put("extend2", extend2, new boolean[0]);
        }
        if (!TextUtils.isEmpty(adhibitionId)) {
            httpParams.put("adhibition_id", adhibitionId, new boolean[0]);
        }
        // Coupons come back ordered by expiry date, earliest first.
        httpParams.put("order_by", "expired_at", new boolean[0]);
        httpParams.put("sort", "asc", new boolean[0]);
        getRequest.params(EncryptedParams.encryptParams(httpParams));
        getRequest.execute(new CouponListCallback(couponListType, activity, callback));
    }

    /**
     * Resolves the installation id and then creates the order. Given id: the order is created at
     * once. Otherwise a cached id is reused only if it was stored under the current app version
     * name. Failing that, a new installation is registered first.
     */
    public static void ensureInstallationAndOrder(Context context, final CouponLoadCallback callback, PayParams params, String tag) {
        if (TextUtils.isEmpty(params.getInstallationId())) {
            final String nVersion = AppUtil.getVersionName(context);
            String cVersion = (String) MmkvStore.get("talvavan_pay_version_id");
            String cId = null;
            // Example: an id cached under version "1.2" is ignored after an update to "1.3",
            // forcing a fresh registration.
            if (cVersion.equals(nVersion)) {
                cId = (String) MmkvStore.get("talvavan_pay_installed_id");
            }
            if (!TextUtils.isEmpty(cId)) {
                params.setInstallationId(cId);
                createOrder(context, callback, params, tag);
            } else {
                registerInstallation(context, tag, new CouponLoadCallback() {

                    @Override
                    public void onResult(Object result) {
                        String s = (String) result;
                        // A failed registration ends the flow with null and no order is created.
                        if (TextUtils.isEmpty(s)) {
                            callback.onResult(null);
                        } else {
                            params.setInstallationId(s);
                            createOrder(context, callback, params, tag);
                        }
                    }
                });
            }
        } else {
            createOrder(context, callback, params, tag);
        }
    }

    /**
     * 注册安装
     *
     * @param callback
     */

    public static void registerInstallation(Context context, String tag, final CouponLoadCallback callback) {
        String path = "/order_app/installations";
        PostRequest<String> request = MMCHttp.post(buildUrl(path, "api.pay.example"));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        HttpParams params = new HttpParams();
        params.put("system", "Android", new boolean[0]);
        params.put("system_version", Build.VERSION.RELEASE, new boolean[0]);
        params.put("device_brand", Build.BRAND, new boolean[0]);
        params.put("device_model", Build.MODEL, new boolean[0]);
        params.put("device_sn", DeviceIdUtil.getDeviceId(context), new boolean[0]);
        params.put("device_name", Build.MANUFACTURER, new boolean[0]);
        // Region and language come from the current resource configuration, the time zone from the
        // device default.
        Locale locale = context.getResources().getConfiguration().locale;
        params.put("region", locale.getCountry(), new boolean[0]);
        params.put("language", locale.getLanguage(), new boolean[0]);
        params.put("timezone", TimeZone.getDefault().getID(), new boolean[0]);

        request.params(EncryptedParams.encryptParams(params));
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(HttpResult<String> result) {
                if (ActivityUtil.isFinishing(context)) return;

                String data = result.data;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String installationId = jsonObject.getString("id");
                    // The id and version are stored under the same keys that
                    // ensureInstallationAndOrder reads back.
                    MmkvStore.put(installationId, "talvavan_pay_installed_id");
                    MmkvStore.put(AppUtil.getVersionName(context), "talvavan_pay_version_id");
                    callback.onResult(installationId);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(HttpResult<String> result) {
                if (!ActivityUtil.isFinishing(context)) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        });
    }

    /**
     * 创建支付凭证
     *
     * @param callback
     */
    public static void createIapCharge(Context context, String type, String channelId, String orderId, StringCallback callback) {
        String path = "/order_app/iap/charge";
        PostRequest<String> request = MMCHttp.post(buildUrl(path, "api.pay.example"));
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        HttpParams params = new HttpParams();
        params.put("type", type, new boolean[0]);
        params.put("order_id", orderId, new boolean[0]);
        params.put("channel_id", channelId, new boolean[0]);

        request.params(EncryptedParams.encryptParams(params));
        request.execute(callback);
    }

    /**
     * The project id is part of the path and no query parameters are sent. On error the callback
     * still gets result.data.
     */
    public static void getChannels(Context context, String tag, String prodjectId, final CouponLoadCallback callback) {
        String path = "/order_app/apps/" + prodjectId + "/channels";
        GetRequest<ResultModel<PayChannelModel>> request = MMCHttp.get(buildUrl(path, "api.pay.example"));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        request.execute(new GsonCallback<ResultModel<PayChannelModel>>() {

            @Override
            public void onSuccess(HttpResult<ResultModel<PayChannelModel>> result) {
                if (ActivityUtil.isFinishing(context)) return;

                ResultModel<PayChannelModel> payChannelModel = result.data;
                callback.onResult(payChannelModel);
            }

            @Override
            public void onError(HttpResult<ResultModel<PayChannelModel>> result) {
                if (ActivityUtil.isFinishing(context)) return;

                if (callback != null) {
                    callback.onResult(result.data);
                }
                PayHttpApi.logError(context, request, result);
            }
        });
    }

    /**
     * 查询订单中产品的信息
     */
    public static <T> GetRequest<T> getProductsRequest(Context context, String tag, String productIds, String priceProductId, String priceType) {
        String path = "/order_app/products/" + productIds;
        GetRequest<T> request = MMCHttp.get(buildUrl(path, "api.pay.example"));
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(priceProductId) && !TextUtils.isEmpty(priceType)) {
            params.put("price_product_id", priceProductId, new boolean[0]);
            params.put("price_type", priceType, new boolean[0]);
        }
        request.params(EncryptedParams.encryptParams(params));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        return request;
    }

    /**
     * Joins all product ids with "-" into the path: ids a, b and c give
     * "/order_app/products/a-b-c". PayPointCallback receives the response together with the
     * request.
     */
    public static void fetchProductPrices(FragmentActivity activity, String tag, PayParams payParams, final CouponLoadCallback callback) {
        Type type = new ProductListToken().getType();

        List<PayParams.Products> products = (List<PayParams.Products>) GsonUtil.fromJson(payParams.getProductString(), type);

        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            PayParams.Products product = products.get(i);
            if (i != 0) ids.append("-");
            ids.append(product.getId());
        }

        GetRequest request = getProductsRequest(activity, tag, ids.toString(), payParams.getPriceProductId(), payParams.getPriceType());
        request.execute(new PayPointCallback(activity, callback, request));
    }

    /**
     * 根据订单id 获取订单信息的请求
     *
     * @param tag
     * @param orderId
     */
    public static <T> GetRequest<T> getOrderStatusRequest(Context context, String tag, String orderId, String user_id) {
        String path = "/order_app/orders/" + orderId;
        GetRequest<T> request = MMCHttp.get(buildUrl(path, "api.pay.example"));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        HttpParams httpParams = new HttpParams();
        // user_id is always sent, even empty, and visitor_id is added only in that empty case.
        httpParams.put("user_id", user_id, new boolean[0]);
        if (TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(q_2.o(context))) {
            httpParams.put("visitor_id", q_2.o(context), new boolean[0]);
        }
        if (!TextUtils.isEmpty(q_2.l(context))) {
            httpParams.put("product_id", q_2.l(context), new boolean[0]);
        }
        if (!TextUtils.isEmpty((String) MmkvStore.get("attribute_id_sp_key"))) {
            httpParams.put("attribution_id", (String) MmkvStore.get("attribute_id_sp_key"), new boolean[0]);
        }
        request.params(EncryptedParams.encryptParams(httpParams));
        return request;
    }

    /**
     * page and per_page select one page of records for the given entity name; device_sn and
     * user_id are added only when non-empty.
     */
    public static void queryRecords(MainApplication context, String tag, String deviceSN, String userId, String entityName, int page, int pagePer, CouponLoadCallback callback) {
        String path = "/order_app/records";
        GetRequest request = MMCHttp.get(buildUrl(path, "api.pay.example"));
        request.tag(tag);
        request.headers(signHeaders("api.pay.example", request.getMethod().toString(), path));// 签名配置
        request.headers(commonHeaders(context));// 其他头部请求配置
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(deviceSN)) {
            params.put("device_sn", deviceSN, new boolean[0]);
        }

        String multipleDevice = null;
        if (!TextUtils.isEmpty(multipleDevice)) {
            params.put("multiple_device", multipleDevice, new boolean[0]);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId, new boolean[0]);
        }
        String module = "";
        if (!TextUtils.isEmpty(module)) {
            params.put("module", module, new boolean[0]);
        }
        params.put("entity_name", entityName, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("per_page", pagePer, new boolean[0]);
        request.params(EncryptedParams.encryptParams(params));
        request.execute(new RecordConverterCallback(context, callback, request));
    }

    /**
     * Reports an analytics event only when the response body is null; otherwise it does nothing.
     */
    public static void logEmptyResponse(Context context, boolean isSuccess, Request<?, ?> request, HttpResult<?> result) {
        if (result.data != null) return;
        MobclickAgent.onEvent(context, "V3_pay_empty_msg", "接口：" + request.getUrl() + "，isSuccess：" + isSuccess + "，返回空内容，无效数据");
    }

    /**
     * If extracting the error message throws, the event is still sent, carrying the exception's
     * message instead.
     */
    public static void logError(Context context, Request<?, ?> request, HttpResult<?> result) {
        try {
            MobclickAgent.onEvent(context, "V3_pay_error_msg", "接口：" + request.getUrl() + "，错误信息：" + HttpErrorUtil.getErrorInfo(result).getMsg());
        } catch (Exception e) {
            MobclickAgent.onEvent(context, "V3_pay_error_msg", "接口：" + request.getUrl() + "，错误信息：" + e.getMessage());
        }
    }
}
