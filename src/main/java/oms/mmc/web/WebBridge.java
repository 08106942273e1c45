/*
 * Receives JSON messages from a web page in a WebView, dispatches each by reflection to a
 * same-named public method on the runtime class, and answers the page by loading a javascript: URL
 * through callJs. Most getters build a JSONObject from mIntentParams and the device, send it to
 * the page's callback through callJs, and also return it. MMCOnlinePay routes an order either to
 * the pay screen or to one of the V3 payment paths. It stores payOrderId and payCallBackId so that
 * onPayEnd can later ask the server for the order state and report it back. setData or the
 * four-argument constructor must run before any message arrives, since nearly every path reads
 * mContext, mWebView and mIntentParams.
 */
package oms.mmc.web;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.callback.FileCallback;
import app.http.HttpResult;
import app.userdb.OrderContents;
import app.userdb.UserDatabase;

import com.talvavan.pay.PayActivity;
import com.talvavan.pay.PayLoadingDialog;
import com.talvavan.pay.gm.GmPayManager;
import com.talvavan.pay.gm.GmChannelListCallback;
import com.talvavan.pay.http.GsonUtil;
import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.PayParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import huawei.HuaweiChannelListCallback;
import huawei.HuaweiPayManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import mmc.http.MMCHttp;
import androidx.core.app.NotificationCompat;
import oms.mmc.R;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.util.AppUtil;
import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceIdUtil;
import oms.mmc.util.LogUtil;
import oms.mmc.util.NotificationHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android 与 Web H5 之间交互的插件
 */
public class WebBridge implements JsCallJavaCallBack, WebInfoApi {

    /**
     * The host activity: dialogs, toasts and startActivityForResult use it directly, while the
     * database, notifications and the installer intent use its application context.
     */
    protected FragmentActivity mContext;
    /**
     * Target of every callJs reply sent by instance methods, and the view showAd posts its script
     * to.
     */
    public WebView mWebView;
    /**
     * Activity class launched for payment, both by the payType 1 intent and by PayParams.startPay
     * in v3Pay.
     */
    protected Class<?> mPayActivity;
    /**
     * Template for the event-style reply: the first %s is the callback name and the second the
     * reply JSON, both inside single quotes in the generated script.
     */
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:MMCWKEventWeb.callJsFunc('%s', '%s');";

    /**
     * Supplies product id, user fields, pay switches and the callback type; nearly every method
     * dereferences it, so it must be set before the page starts calling.
     */
    protected WebIntentParams mIntentParams;
    /** The order MMCOnlinePay sent to the pay screen and the page's callback for its result. */
    public String payOrderId, payCallBackId;

    /**
     * Leaves every field null; setData must run before the bridge handles any message.
     */
    public WebBridge() {

    }

    public WebBridge(FragmentActivity context, Class<?> payActivity, WebView webView, WebIntentParams intentParams) {
        mContext = context;
        mPayActivity = payActivity;
        mWebView = webView;
        mIntentParams = intentParams;
    }

    /**
     * Replaces all four collaborators at once and returns this, so a bridge built with the empty
     * constructor can be filled in one chained call.
     */
    public WebBridge setData(FragmentActivity context, Class<?> payActivity, WebView webView, WebIntentParams intentParams) {
        mContext = context;
        mPayActivity = payActivity;
        mWebView = webView;
        mIntentParams = intentParams;
        return this;
    }


    /**
     * 根据是否带有参数和 callBackID,反射调用对应参数个数的方法
     */
    @Override
    public void postMessage(String json) {
        // The arguments present pick the overload. With params and callBackID, the (params,
        // callBackId) form is called. With only params, the one-String form gets params. With only
        // callBackID, the one-String form gets the callback id, which the getters treat as their
        // callback name. With neither, the no-argument form runs. For example,
        // {"methodName":"getAppInfo","callBackID":"cb1"} ends in getAppInfo("cb1"), which replies
        // to cb1.
        try {
            JSONObject object = new JSONObject(json);
            // getString throws when methodName is absent; the catch below then drops the whole
            // message without a reply.
            String methodName = object.getString("methodName");
            //params 可能是 JSONObject,optString 会转成 String
            String jsonParams = object.optString("params");
            // optString gives an empty string, not null, when callBackID is missing, which the
            // isEmpty check below relies on.
            String callBackId = object.optString("callBackID");

            // An empty object counts as no params, so a page sending params {} with a callback
            // reaches the one-String overload carrying the callback id.
            boolean hasParams = !(TextUtils.isEmpty(jsonParams) || "{}".equals(jsonParams));
            boolean hasCallBack = !TextUtils.isEmpty(callBackId);

            // Lookup runs on the runtime class, so a subclass's public method with the matching
            // name and argument count is the one invoked.
            java.lang.reflect.Method method;
            if (hasParams) {
                if (hasCallBack) {
                    method = loopToGetMethod(WebBridge.this.getClass(), methodName, String.class, String.class);
                } else {
                    method = loopToGetMethod(WebBridge.this.getClass(), methodName, String.class);
                }
            } else {
                if (hasCallBack) {
                    method = loopToGetMethod(WebBridge.this.getClass(), methodName, String.class);
                } else {
                    method = loopToGetMethod(WebBridge.this.getClass(), methodName);
                }
            }

            // No matching method, for instance a wrong name or argument count, is ignored without
            // any reply.
            if (method != null) {
                method.setAccessible(true);
                if (hasParams) {
                    if (hasCallBack) {
                        method.invoke(WebBridge.this, jsonParams, callBackId);
                    } else {
                        method.invoke(WebBridge.this, jsonParams);
                    }
                } else {
                    if (hasCallBack) {
                        method.invoke(WebBridge.this, callBackId);
                    } else {
                        // A null argument array invokes the no-argument method.
                        method.invoke(WebBridge.this, (Object[]) null);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, including an exception thrown inside the invoked method and wrapped by
            // invoke, is only printed; the page receives nothing.
            e.printStackTrace();
        }

    }


    /**
     * 循环递归查找类方法
     *
     * @param cls            类名
     * @param name           查找的方法的方法名
     * @param parameterTypes 方法的参数类型
     * @return 找到的方法,找不到时返回 null
     */
    public java.lang.reflect.Method loopToGetMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        java.lang.reflect.Method method;
        try {
            // getMethod sees only public methods, inherited ones included; on
            // NoSuchMethodException the search repeats on the superclass until a null superclass
            // ends it with null.
            method = cls.getMethod(name, parameterTypes);
            return method;
        } catch (NoSuchMethodException e) {
            Class<?> superCls = cls.getSuperclass();
            if (superCls != null) {
                return loopToGetMethod(superCls, name, parameterTypes);
            } else {
                return null;
            }
        }
    }

    /**
     * Puts data in as a string beside status, so the page gets the JSON text as an escaped string
     * value, not a nested object; the getters land here because they pass toString() results.
     */
    public static void callJs(WebView webView, String params, int status, String data, String callbackType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs(webView, params, jsonObject, callbackType);
    }

    /**
     * Overload resolution picks this for any non-String data, such as the JSONObject in onPayEnd,
     * which then nests as a real object under "data".
     */
    public static void callJs(WebView webView, String params, int status, Object data, String callbackType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs(webView, params, jsonObject, callbackType);
    }

    /**
     * 调用h5接口
     */
    public static void callJs(WebView webView, String params, JSONObject jsonObject, String callbackType) {
        // An empty or null callback name means no reply at all, which is why the no-argument
        // getters, passing null, only return their JSON.
        if (!TextUtils.isEmpty(params)) {
            if (!TextUtils.isEmpty(callbackType)) {
                // With a callback type, the reply goes through MMCWKEventWeb.callJsFunc. The
                // replace chain on the next line adds one more level of escaping to
                // backslash-quote sequences, parking already-escaped ones under a marker so they
                // are not processed twice.
                final String jsCallback = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, params, jsonObject.toString());
                webView.loadUrl(jsCallback.replace("\\\\\\\"", "##########").replace("\\\"", "\\\\\\\"").replace("##########", "\\\\\\\\\\\\\\\""));
            } else {
                // Without a callback type, the callback name is called as a global function with
                // the JSON in single quotes; for example, params cb1 gives
                // javascript:cb1('{"status":1,"data":"..."}').
                webView.loadUrl("javascript:" + params + "('" + jsonObject.toString() + "')");
            }
        }
    }

    /**
     * 显示dialog
     *
     * @param title   标题
     * @param message 内容
     */
    private void showDialog(String title, String message) {
        // Shown only in debug builds; elsewhere parameter errors pass without any notice.
        if (!LogUtil.debug) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DismissClickListener());
        builder.create().show();
    }

    /**
     * Each no-argument getter passes null as the callback, so callJs sends nothing and only the
     * returned string carries the data.
     */
    @Override
    public String MMCGetCommonParams() {
        return MMCGetCommonParams(null);
    }

    @Override
    public String MMCGetCommonParams(String params) {
        JSONObject jsonObject = getCommonJson();
        callJs(this.mWebView, params, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    @Override
    public String getAppInfo() {
        return getAppInfo(null);
    }

    @Override
    public String getAppInfo(String params) {
        JSONObject jsonObject = getAppJson();
        callJs(this.mWebView, params, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    /**
     * Holds only the app version; a JSONException leaves the object empty.
     */
    public JSONObject getCommonJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            String version = AppUtil.getAppVersion(this.mContext);
            jsonObject.put("appversion", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject getDeviceJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pluginid", mIntentParams.getProductId() + "@" + mContext.getPackageName());
            // udid and deviceid carry the same DeviceIdUtil value.
            jsonObject.put("udid", DeviceIdUtil.getDeviceId(this.mContext));
            jsonObject.put("deviceid", DeviceIdUtil.getDeviceId(this.mContext));
            jsonObject.put("module", android.os.Build.MODEL);
            // language and area come from the configuration's primary locale, for example zh and
            // CN.
            jsonObject.put("language", this.mContext.getResources().getConfiguration().locale.getLanguage());
            jsonObject.put("area", this.mContext.getResources().getConfiguration().locale.getCountry());
            jsonObject.put("systemversion", android.os.Build.VERSION.RELEASE);
            jsonObject.put("platform", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject getAppJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pluginid", mIntentParams.getProductId() + "@" + mContext.getPackageName());
            String packageName = mContext.getPackageName();
            PackageInfo info = null;
            try {
                // Flags 0 asks for no extra package details; only applicationInfo is read below,
                // for the label.
                info = mContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            String lable = mContext.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
            jsonObject.put("appname", lable);
            jsonObject.put("appversion", AppUtil.getAppVersion(this.mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public String getDeviceInfo() {
        return getDeviceInfo(null);
    }

    @Override
    public String getDeviceInfo(String params) {
        JSONObject jsonObject = getDeviceJson();
        callJs(this.mWebView, params, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    @Override
    public String getUserInfo() {
        return getUserInfo(null);
    }

    @Override
    public String getUserInfo(String params) {
        JSONObject jsonObject = getUserJson();
        callJs(this.mWebView, params, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    public JSONObject getUserJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", mIntentParams.getName() == null ? "" : mIntentParams.getName());
            // Birthday is held in milliseconds and sent in seconds, so 86400000 becomes 86400;
            // zero stays 0 as a long.
            jsonObject.put("birthday", mIntentParams.getBirthday() == 0 ? 0L : mIntentParams.getBirthday() / 1000);
            jsonObject.put("sex", mIntentParams.getSex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getLastUserInfoFromApp() {
        return getLastUserInfoFromApp(null);
    }

    @Override
    public String getLastUserInfoFromApp(String params) {
        JSONObject jsonObject = getLastUserJson();
        callJs(this.mWebView, params, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    public JSONObject getLastUserJson() {
        JSONObject jsonObject = new JSONObject();
        SimpleDateFormat simDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        try {
            jsonObject.put("name", mIntentParams.getName() == null ? "" : mIntentParams.getName());
            // Unlike getUserJson, birthday here is a string formatted in the device's default time
            // zone, and a zero birthday is the string "0", not a number.
            jsonObject.put("birthday", mIntentParams.getBirthday() == 0 ? "0" : simDate.format(new Date(mIntentParams.getBirthday())));
            jsonObject.put("sex", mIntentParams.getSex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String MMCOnlineGetUserInfo(String params) {
        return MMCOnlineGetUserInfo(params, null);
    }

    @Override
    public String MMCOnlineGetUserInfo(String params, String callBackId) {
        // Here the first argument is the query JSON and the second the callback, so postMessage
        // must receive both params and callBackID for a reply to be sent.
        JSONObject jsonObject = getOnlineUserJson(params);
        callJs(this.mWebView, callBackId, 1, jsonObject.toString(), mIntentParams.getCallbackType());
        return jsonObject.toString();
    }

    //返回 H5 线上排盘信息
    public JSONObject getOnlineUserJson(String params) {
        try {
            JSONObject json = new JSONObject(params);
            // opt getters default missing keys to 0 or an empty string instead of throwing, so
            // only malformed or null params, or a failing query, reach the catch.
            int userType = json.optInt("userType");
            String cesuanName = json.optString("cesuanName");
            String cesuanType = json.optString("cesuanType");
            JSONObject result = UserDatabase.getInstance(mContext.getApplicationContext()).queryUsers(userType, cesuanName, cesuanType);
            return result;
        } catch (Exception e) {
            // Any failure yields an empty object after a debug-only dialog showing the raw params.
            showDialog("调用MMCOnlineGetUserInfo方法", "参数有错误:" + params);
            return new JSONObject();
        }
    }

    @Override
    public void MMCOnlineUserInfo(String params) {
        MMCOnlineUserInfo(params, null);
    }

    @Override
    public void MMCOnlineUserInfo(String params, String callBackId) {
        // Locking the shared database singleton makes the existence check and the insert one step
        // for callers of this method, so two calls with the same orderId cannot both insert.
        UserDatabase database = UserDatabase.getInstance(mContext.getApplicationContext());
        synchronized (database) {
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject object = new JSONObject(params);
                    // getString throws when orderId is missing, and the empty catch below then
                    // drops the call without notice.
                    String orderId = object.getString("orderId");
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    // A row with the same orderId means this order's chart is already stored, and
                    // nothing is written.
                    Cursor cursor = database.database.query("new_online", null, "orderId=?", new String[]{orderId}, null, null, null);
                    boolean hasData = cursor.moveToNext();
                    cursor.close();
                    if (hasData) {
                        //如果数据库中有 这个订单号 的盘
                        return;
                    }

                    //如果不存在
                    ContentValues values = kotlinx.serialization.json.internal.b_2.k(object);
                    // Nothing is inserted when the conversion gives no values.
                    if (values != null && values.size() > 0) {
                        database.database.insert("new_online", null, values);
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    @Override
    public void MMCShare(String params) {
        MMCShare(params, null);
    }

    @Override
    public void MMCShare(String params, String callBackId) {

    }

    @Override
    public void MMCOnlinePay(String params) {
        MMCOnlinePay(params, null);
    }

    @Override
    public void MMCOnlinePay(String params, final String callBackId) {
        // Debug builds log and toast the raw request before it is parsed.
        if (LogUtil.debug) {
            LogUtil.logWithValue("前端调用支付传递的数据", params);
            Toast.makeText(mContext, "请求支付数据：" + params, Toast.LENGTH_SHORT).show();
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws when order_id is absent, landing in the catch with a debug-only
            // hint; an empty value instead shows a toast in every build.
            String orderId = jsonObject.getString("order_id");
            if (TextUtils.isEmpty(orderId)) {
                Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored before any branch, and kept even if launching later fails, so onPayEnd can
            // report this order to this callback once the pay screen ends.
            payOrderId = orderId;
            payCallBackId = callBackId;
            // payType 1 launches the in-app pay screen with a Parcelable PayIntentParams; any
            // other payType takes one of the V3 routes below.
            if (mIntentParams.getPayType() == 1) {

                PayIntentParams intentParams = new PayIntentParams();
                intentParams.productid = mIntentParams.getProductId();
                intentParams.onLineParamsKey = "web_payment";
                intentParams.isWxPayV3 = mIntentParams.isWxPayV3();
                intentParams.onLineOrderId = orderId;
                // The user's prizes (coupons) are offered on the pay screen when the page has a user.
                intentParams.userid = mIntentParams.getUserId();
                intentParams.channel = mIntentParams.getChannel();
                intentParams.enablePrize = !TextUtils.isEmpty(intentParams.userid);
                // pay_point is required on this path: getString throws when it is missing, and the
                // outer catch aborts the payment.
                intentParams.onLineServerId = jsonObject.getString("pay_point");
                String orderPlatformid = jsonObject.optString("order_platform_id");
                if (!TextUtils.isEmpty(orderPlatformid)) {
                    // A non-numeric order_platform_id is ignored, and the field keeps its default.
                    try {
                        intentParams.orderPlatformid = Integer.parseInt(orderPlatformid);
                    } catch (Exception e) {

                    }
                }
                // The Gm flag leaves only the Gm option plus whatever enableAliPay holds;
                // otherwise the three switches are copied and Gm stays off.
                if (mIntentParams.isGmPay()) {
                    intentParams.enableAliPay = mIntentParams.enableAliPay;
                    intentParams.enabGmPay = true;
                    intentParams.enabWxPay = false;
                    intentParams.enabUnionPay = false;
                } else {
                    intentParams.enableAliPay = mIntentParams.enableAliPay;
                    intentParams.enabWxPay = mIntentParams.enabWxPay;
                    intentParams.enabUnionPay = mIntentParams.enabUnionPay;
                    intentParams.enabGmPay = false;
                }
                intentParams.hiddenPrice = mIntentParams.isHiddenPrice();
                intentParams.useAndroidM = mIntentParams.isUseAndroidM();
                // serviceContent is looked up in OrderContents by the online order id.
                intentParams.serviceContent = OrderContents.getServiceContent(mContext, intentParams.onLineOrderId);
                // 设置消耗型产品
                intentParams.consumableSkus = new String[]{"online_" + intentParams.onLineServerId};

                // 启动支付页面
                Bundle bundle = new Bundle();
                // The pay screen reads its parameters under this key. consumableSkus above is
                // "online_" plus pay_point, so pay_point 42 gives online_42.
                bundle.putParcelable("com_velviria_pay_intent_params", intentParams);
                Intent intent = new Intent(mContext, mPayActivity);
                intent.putExtras(bundle);
                try {
                    // Request code 250 marks this launch in the host's onActivityResult; a failed
                    // launch is only logged, and payOrderId stays set.
                    mContext.startActivityForResult(intent, 250);
                } catch (Exception e) {
                    LogUtil.logError("PayIntentParams", "开启支付Activity失败", e);
                }
            } else {
                // Both payType 3 channel routes require a non-empty pay_point, and a missing key
                // still throws into the outer catch.
                if (mIntentParams.getPayType() == 3 && mIntentParams.isGmPay()) {
                    String pay_point = jsonObject.getString("pay_point");
                    if (TextUtils.isEmpty(pay_point)) {
                        if (LogUtil.debug) {
                            Toast.makeText(mContext, "请传递带有pay_point的正确的Json", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    v3GmPay(orderId, pay_point);
                } else if (mIntentParams.getPayType() == 3 && mIntentParams.isHuaweiPay()) {
                    String pay_point = jsonObject.getString("pay_point");
                    if (TextUtils.isEmpty(pay_point)) {
                        if (LogUtil.debug) {
                            Toast.makeText(mContext, "请传递带有pay_point的正确的Json", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    v3HuaweiPay(orderId, pay_point);
                } else {
                    // Every remaining case, including payType 3 with neither channel flag, goes to
                    // v3Pay.
                    v3Pay(orderId, jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (LogUtil.debug) {
                Toast.makeText(mContext, "请传递带有order_id的正确的Json", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void MMCOpenWindow(String params) {
        MMCOpenWindow(params, null);
    }

    @Override
    public void MMCOpenWindow(String params, String s2) {

    }

    @Override
    public void MMCCloseWindow() {
        MMCCloseWindow(null);
    }

    @Override
    public void MMCCloseWindow(String params) {

    }


    @Override
    public void MMCLogin() {
        MMCLogin(null);
    }

    @Override
    public void MMCLogin(String params) {

    }

    @Override
    public void MMCLogout() {
        // Only shows a toast; no state changes.
        Toast.makeText(mContext, "请退出登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void MMCRegist() {
        MMCRegist(null);
    }

    @Override
    public void MMCRegist(String params) {

    }

    @Override
    public void MMCDailySign(String params) {
        MMCDailySign(params, null);
    }

    @Override
    public void MMCDailySign(String params, String s2) {

    }

    @Override
    public void MMCLocalNotification(String params) {
        MMCLocalNotification(params, null);
    }

    @Override
    public void MMCLocalNotification(String params, String s2) {

    }

    @Override
    public void MMCGoto(String params) {
        MMCGoto(params, null);
    }

    @Override
    public void MMCGoto(String params, String s2) {

    }

    @Override
    public void MMCComment() {
        MMCComment(null);
    }

    @Override
    public void MMCComment(String params) {

    }

    @Override
    public void MMCDownLoadApp(String params) {
        // params is used directly as the download URL, and the file is saved as app.apk in the
        // parent of the external cache directory.
        MMCHttp.<File>get(params).execute(new FileCallback(mContext.getExternalCacheDir().getParent(), "app.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                Toast.makeText(mContext, "开始下载", Toast.LENGTH_LONG).show();
                LogUtil.log("开始下载");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Percent is truncated, so fraction 0.456 gives 45.
                LogUtil.log("下载进度：" + (int) (progress.fraction * 100));
                Context context = mContext.getApplicationContext();
                String text = (int) (progress.fraction * 100) + "%";
                int percent = (int) (progress.fraction * 100);
                // The channel is rebuilt on every progress tick; creating a channel with an id
                // that already exists does not add a second one.
                NotificationChannel channel = new NotificationChannel("lingji", context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
                channel.canBypassDnd();
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setLightColor(Color.RED);
                channel.canShowBadge();
                channel.enableVibration(true);
                channel.setSound(null, null);
                channel.getGroup();
                channel.setBypassDnd(true);
                channel.setVibrationPattern(new long[]{100L, 100L, 200L});
                channel.shouldShowLights();
                // NotificationHolder.manager is a shared static, filled lazily from the system
                // service and reused by every callback here.
                if (NotificationHolder.manager == null) {
                    NotificationHolder.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationHolder.manager.createNotificationChannel(channel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "lingji");
                builder.setAutoCancel(true);
                builder.setContentTitle("正在下载");
                builder.setContentText(text);
                // Only the first post alerts, so frequent progress updates refresh silently.
                builder.setOnlyAlertOnce(true);
                builder.setDefaults(8);
                builder.setProgress(100, percent, false);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(com.talvavan.pay.R.drawable.ic_launcher);
                if (NotificationHolder.manager == null) {
                    NotificationHolder.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The fixed id 10086 makes each tick replace the same notification, and onSuccess
                // and onError cancel it by that id.
                NotificationHolder.manager.notify(10086, builder.build());
            }

            @Override
            public void onSuccess(HttpResult<File> result) {
                LogUtil.log("下载完成");
                Context appContext = mContext.getApplicationContext();
                if (NotificationHolder.manager == null) {
                    NotificationHolder.manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationHolder.manager.cancel(10086);
                Context context = mContext.getApplicationContext();
                // Rebuilds the same path the FileCallback was given, because the install intent
                // needs the file.
                File updateFile = new File(mContext.getApplicationContext().getExternalCacheDir().getParent(), "app.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = AppUtils.getFileUri(context, updateFile);
                // The package-archive MIME type sends the view intent to the system installer, and
                // the read grant lets it open the URI from AppUtils.getFileUri.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is required because the activity is started from an application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onError(HttpResult<File> response) {
                LogUtil.log("下载出错");
                Context context = mContext.getApplicationContext();
                if (NotificationHolder.manager == null) {
                    NotificationHolder.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationHolder.manager.cancel(10086);
            }
        });
    }

    @Override
    public void QimingDashiMsg(String params) {
        QimingDashiMsg(params, null);
    }

    @Override
    public void QimingDashiMsg(String params, String callBackId) {

    }

    @Override
    public void QimingAskForWechat(String params) {
        QimingAskForWechat(params, null);
    }

    @Override
    public void QimingAskForWechat(String params, String callBackId) {

    }

    @Override
    public void QimingShowPaidTipsDialog(String params) {
        QimingShowPaidTipsDialog(params, null);
    }

    @Override
    public void QimingShowPaidTipsDialog(String params, String callBackId) {

    }

    @Override
    public void showAd() {
        // Only debug builds react, with a toast and then showAdCallback run on the WebView's
        // thread through post; release builds do nothing.
        if (LogUtil.debug) {
            Toast.makeText(mContext, "弹出广告,覆写盖方法然后处理回调", Toast.LENGTH_SHORT).show();
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:showAdCallback()");
                }
            });
        }
    }

    /**
     * Gm渠道的V3支付方式
     *
     * @param orderId  订单号
     * @param payPoint 支付点
     */
    public void v3GmPay(String orderId, String payPoint) {
        // PayParams starts from the product and order; the user id is added only when present.
        PayParams payParams = PayParams.genPayParams(mIntentParams.getProductId(), orderId);
        if (!TextUtils.isEmpty(mIntentParams.getUserId())) {
            payParams.setUserId(mIntentParams.getUserId());
        }
        // Same sku form as consumableSkus on the payType 1 path, so payPoint 42 gives online_42.
        String sku = "online_" + payPoint;
        payParams.setOrderId(orderId);
        payParams.setSku(sku);
        FragmentActivity activity = mContext;
        // On failure the text from the pay flow is toasted; no reply reaches the page from this
        // method.
        PayHandler.Callback callback = new PayHandler.Callback() {
            public void onFail(String text) {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        };
        // The manager is a process-wide singleton, so these assignments overwrite any payment
        // still in flight.
        GmPayManager payManager = GmPayManager.PayManagerHolder.INSTANCE;
        payManager.activity = activity;
        payManager.params = payParams;
        payManager.callback = callback;
        // A null activity leaves the manager filled but starts nothing.
        if (activity != null) {
            List<PayParams.Products> products = payParams.getProducts();
            // Products are serialized into a string field before the channel request.
            payParams.setProductString(GsonUtil.gson.toJson(products));
            payManager.loadingDialog = new PayLoadingDialog(activity);
            // The dialog cannot be cancelled by the user and is kept on the manager, where later
            // steps of the flow can reach it.
            payManager.loadingDialog.setCancelable(false);
            payManager.loadingDialog.show();
            // Fetches the gmpay channel list under the params' app id; GmChannelListCallback
            // carries the flow on from the response.
            PayHttpApi.getChannels(payManager.activity, "gmpay", payManager.params.getAppId(), new GmChannelListCallback());
        }
    }

    /**
     * 华为渠道的V3支付方式
     *
     * @param orderId  订单号
     * @param payPoint 支付点
     */
    public void v3HuaweiPay(String orderId, String payPoint) {
        // Mirrors v3GmPay step for step, but fills the other manager singleton and requests the
        // other channel list, handing the response to its own callback.
        PayParams payParams = PayParams.genPayParams(mIntentParams.getProductId(), orderId);
        if (!TextUtils.isEmpty(mIntentParams.getUserId())) {
            payParams.setUserId(mIntentParams.getUserId());
        }
        String sku = "online_" + payPoint;
        payParams.setOrderId(orderId);
        payParams.setSku(sku);
        FragmentActivity activity = mContext;
        PayHandler.Callback callback = new PayHandler.Callback() {
            public void onFail(String text) {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        };
        HuaweiPayManager payManager = HuaweiPayManager.Holder.INSTANCE;
        payManager.activity = activity;
        payManager.payParams = payParams;
        payManager.callback = callback;
        if (activity != null) {
            List<PayParams.Products> products = payParams.getProducts();
            payParams.setProductString(GsonUtil.gson.toJson(products));
            payManager.loadingDialog = new PayLoadingDialog(activity);
            payManager.loadingDialog.setCancelable(false);
            payManager.loadingDialog.show();
            PayHttpApi.getChannels(payManager.activity, "hmsPay", payManager.payParams.getAppId(), new HuaweiChannelListCallback());
        }
    }

    /**
     * The pay screen ended (PayResultHandler): the page's callback gets the order's state as the
     * server has it, payStatus 1 paid, 0 not.
     */
    public void onPayEnd() {
        // Copies both fields to finals first, because the async callback runs later, when a new
        // MMCOnlinePay may have changed them.
        final String orderId = payOrderId;
        final String callBackId = payCallBackId;
        // Null means no payment is pending or it was already reported; clearing payOrderId right
        // away makes a second call do nothing.
        if (orderId == null) return;
        payOrderId = null;
        com.lzy.okgo.request.GetRequest<com.talvavan.pay.model.PayOrderModel> request =
                PayHttpApi.getOrderStatusRequest(mContext, "web_pay", orderId, mIntentParams.getUserId());
        request.execute(new com.talvavan.pay.http.GsonCallback<com.talvavan.pay.model.PayOrderModel>() {
            @Override
            public void onSuccess(HttpResult<com.talvavan.pay.model.PayOrderModel> result) {
                // Paid only when the response has data and isPay is true; a missing body counts as
                // unpaid, as does any error.
                report(result.data != null && result.data.isPay());
            }

            @Override
            public void onError(HttpResult<com.talvavan.pay.model.PayOrderModel> result) {
                report(false);
            }

            void report(boolean paid) {
                // Sends {"payStatus":1,"orderId":...}, or payStatus 0, through the Object overload
                // of callJs, so data arrives as a nested object.
                JSONObject data = new JSONObject(java.util.Map.of("payStatus", paid ? 1 : 0, "orderId", orderId));
                callJs(mWebView, callBackId, 1, data, mIntentParams.getCallbackType());
            }
        });
    }

    /**
     * V3支付方式
     *
     * @param orderId    订单号
     * @param jsonObject 前端传递的支付数据
     */
    public void v3Pay(String orderId, JSONObject jsonObject) {
        int requestCode = PayActivity.requestCode;
        PayParams payParams = PayParams.genPayParams(mIntentParams.getProductId(), orderId);


        if (!TextUtils.isEmpty(mIntentParams.getUserId())) {
            payParams.setUserId(mIntentParams.getUserId());
        }
        // order_platform_id defaults to 1 when absent or not a number, so "abc" becomes 1 while
        // "2" stays 2.
        String order_platform_id = jsonObject.optString("order_platform_id");
        int platformId;
        if (!TextUtils.isEmpty(order_platform_id)) {
            try {
                platformId = Integer.parseInt(order_platform_id);
            } catch (Exception var) {
                platformId = 1;
            }

        } else {
            platformId = 1;
        }
        // Coupons apply only on platform 1 and only when both couponAppId and userId are
        // non-empty; the two extend fields are then set to empty strings.
        if (platformId == 1) {
            if (!(TextUtils.isEmpty(mIntentParams.getCouponAppId()) || TextUtils.isEmpty(mIntentParams.getUserId()))) {
                payParams.setUseCoupon(true);
                payParams.setCouponAppId(mIntentParams.getCouponAppId());
                payParams.setCouponRule(mIntentParams.getCouponRule());
                payParams.setCouponExtend("");
                payParams.setCouponExtend2("");
            }
        }
        // Hands the params and the pay activity class to PayParams.startPay; this method sends no
        // reply to the page.
        PayParams.startPay(mContext, payParams, mPayActivity);
    }
}
