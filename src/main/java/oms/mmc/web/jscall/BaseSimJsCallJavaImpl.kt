/*
 * Connects JavaScript calls from a web page to native Android actions and sends results back
 * through callJs under the page's callback ID. Most entry points parse a JSON string from the page
 * and then act on it, or pass it to an empty open hook for subclasses to fill in: openModule,
 * shareDialog, startPay, goPay, addLoginStatusListener or addSensorInfoListener. Both payment
 * paths end in handlePayStatus, which reports a payStatus and an optional orderId. Back-key
 * handling needs setBackPressedSupport first; goBack then asks the page, and onBackPressedSupport
 * passes the page's answer to the stored native callback. Sensor readings reach the page only
 * after setSensorStatus has opened the state in isSensorManagerOpen, and onDestroy resets that
 * state.
 */
package oms.mmc.web.jscall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.talvavan.pay.http.GsonUtil
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.singlepay.MMCV3Pay

import app.image.ImageLoadCallback
import app.image.ImageLoaderHolder
import app.config4.OnlineConfig

import java.io.Serializable

import kotlinx.serialization.json.internal.b_2

import mmc.image.GlideImageLoader

import oms.mmc.actresult.launcher.WebBrowserResultLauncher
import oms.mmc.app.WebBrowserSupportActivity
import oms.mmc.util.SavePictureManager
import oms.mmc.web.WebBridge
import oms.mmc.web.WebIntentParams

import org.json.JSONException
import org.json.JSONObject

/**
 * 简单的js callJava 这里面默认实现了一部分操作
 */
open class BaseSimJsCallJavaImpl constructor(
    activity: FragmentActivity? = null,
    returnCls: Class<*>? = null,
    webView: WebView? = null,
    intentParams: WebIntentParams? = null
) : WebBridge(
    activity, returnCls, webView,
    intentParams
) {
    /**
     * Native callback that goBack stores until the page replies through onBackPressedSupport; it
     * is never cleared, so a later reply invokes it again.
     */
    private var backPressedSupportCallback: ((canGoBack: Boolean) -> Unit)? = null
    /**
     * Page callback ID set by setBackPressedSupport; a non-empty value means the page handles the
     * back key itself.
     */
    private var backPressedSupportCallBackID: String? = null
    /**
     * Sensor state: 0 means no listener is registered, 1 means registered and forwarding, 2 means
     * registered but paused; only setSensorStatus and onDestroy change it.
     */
    private var isSensorManagerOpen = 0

    /**
     * Sends commonJson to the page with status 1, and also returns it as a string for callers that
     * read the result synchronously.
     */
    override fun MMCGetCommonParams(callBackID: String?): String {
        val bes: JSONObject = commonJson
        callJs(mWebView, callBackID, 1, bes, mIntentParams.getCallbackType())
        return bes.toString()
    }

    override fun MMCGoto(data: String?, callBackID: String?) {
        super.MMCGoto(data, callBackID)
        if (data == null) {
            return
        }
        try {
            // Expected shape is {"controller":"x","gotoParams":"{\"data\":\"y\"}"}, where
            // gotoParams is itself a JSON string that is parsed again; if it is missing,
            // JSONObject("") throws, so no module opens and no callback is sent.
            val params = JSONObject(data)
            val controller = params.optString("controller", "") ?: ""
            val gotoParams = params.optString("gotoParams", "") ?: ""
            val gParmas = JSONObject(gotoParams).optString("data", "") ?: ""
            openModule(mContext, controller, gParmas)
            if (callBackID != null) {
                callJs(mWebView, callBackID, 1, JSONObject(), mIntentParams.getCallbackType())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /***
     * 登录状态变化
     * 状态变化时通过 handleUserLoginStatus 把结果返回给js
     */
    override fun MMCLogin(callBackID: String?) {
        super.MMCLogin(callBackID)
        // Each call registers another listener, and every status change is reported to this
        // callBackID through handleUserLoginStatus.
        addLoginStatusListener(mContext) { s -> handleUserLoginStatus(s, callBackID) }
    }

    override fun MMCLogout() {
        // 发送一个广播，退出登录
        mContext?.apply {
            // The logout broadcast carries the host package name and type 2; the host activity is
            // finished right after it is sent.
            val intent = Intent()
            intent.action = "mmc.talvavan.login.action"
            if (this.packageName != null) {
                intent.putExtra(
                    "talvavan_login_pkg",
                    this.packageName
                )
            }
            intent.putExtra("talvavan_login_type", 2)
            this.sendBroadcast(intent)
            finish()
        }
    }


    /***
     * 登录状态变化
     */
    open fun handleUserLoginStatus(logined: Int, callBackID: String? = "handleUserLoginStatus") {
        // The raw status number is sent with callback type "100" instead of the intent's callback
        // type.
        callJs(mWebView, callBackID, 1, logined, "100")
    }

    /**
     * 打开指定的模块
     *
     * @param context    上下文context 获取 当前 activity
     * @param moduleName 模块名
     * @param data       参数
     */
    open fun openModule(context: Context?, moduleName: String, data: String) {
    }


    /***
     * 分享
     */
    override fun MMCShare(data: String?, callBackID: String?) {
        // data 分享的参数 json 格式
        if (!TextUtils.isEmpty(callBackID)) {
            // shareCallback is set only after 4000 ms on the main thread, while sharing itself
            // starts at once, so until then the field holds its previous value.
            val handler = Handler(Looper.getMainLooper())
            val r = { shareCallback = callBackID ?: "" }
            handler.postDelayed(r, 4000)
        }
        //具体分享逻辑
        share(data)
    }

    /***
     * 具体分享逻辑
     */
    open fun share(data: String?) {
        if (data == null) {
            return
        }
        try {

            // imgUrl wins over thumb. For example, {"imgUrl":"","thumb":"t.png"} leads to
            // share("t.png", …). With neither key, the dialog opens without a bitmap, because
            // optString returns "" for missing keys.
            val jsonObject = JSONObject(data)
            val thumbUrl = jsonObject.optString("thumb")
            val imgUrl = jsonObject.optString("imgUrl")
            val title = jsonObject.optString("title")
            val desc = jsonObject.optString("description")
            if (!TextUtils.isEmpty(imgUrl)) {
                share(imgUrl, title, desc)
                return
            }
            if (!TextUtils.isEmpty(thumbUrl)) {
                share(thumbUrl, title, desc)
                return
            }
            shareDialog(mContext, "", title, desc, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 显示分享弹窗，由子类实现
     */
    open fun shareDialog(context: Context?, thumbUrl: String?, title: String?, desc: String?, bitmap: Bitmap? = null) {
    }

    open fun addLoginStatusListener(activity: FragmentActivity?, callback: (status: Int) -> Unit) {
        // 一个登录状态变化的回调
    }

    /**
     * 注册传感器变化信息
     */
    open fun addSensorInfoListener(activity: FragmentActivity?, callback: ((azimuth: Float, pitch: Float, roll: Float) -> Unit)) {
    }

    /***
     * 未指定支付方式时走 goPay，否则直接 startPay
     */
    open fun MMCOnlinePay2(data: String?, callBackID: String?) {
        if (data == null) {
            return
        }
        val gson = Gson()
        // Gson returns null for empty input, which is handled below; malformed JSON throws
        // JsonSyntaxException, which is not caught here.
        val payData = gson.fromJson(data, H5PayParams::class.java)
        if (payData == null) {
            return
        }

        // The channel is set before either payment path runs, so both paths see it.
        PayParams.setChannel(mContext, payData.payParams)

        // Without a payWay, the result comes back through handleLauncherCallback; with one,
        // startPay reports a status and order ID directly.
        if (payData.payWay == null) {
            goPay(mContext, payData) { requestCode: Int, intent: Intent ->
                handleLauncherCallback(
                    requestCode,
                    intent,
                    callBackID
                )
            }
        } else {
            startPay(mContext, payData) { type: Int, orderId: String? ->
                handlePayStatus(type, orderId, callBackID)
            }
        }
    }

    open class H5PayParams : Serializable {
        var payParams: PayParams? = null
        var payWay: String? = null
        var couponId: String? = null

        fun getPayWayEnum(): MMCV3Pay.PayWay? {
            // Any value other than "aliPay", including null, maps to WEIXIN.
            return if (payWay == "aliPay") MMCV3Pay.PayWay.ALIPAY else MMCV3Pay.PayWay.WEIXIN
        }
    }

    /***
     * 已指定支付方式时的支付，由子类实现
     */
    open fun startPay(activity: FragmentActivity?, params: H5PayParams, callback: (type: Int, orderId: String?) -> Unit) {

    }

    /***
     * 未指定支付方式时的支付，由子类实现
     */
    open fun goPay(activity: FragmentActivity?, params: H5PayParams, callback: (requestCode: Int, resultData: Intent) -> Unit) {
    }

    open fun handleLauncherCallback(requestCode: Int, resultData: Intent?, callBackID: String?) {
        // A result is reported only when requestCode equals Activity.RESULT_OK (-1) and data is
        // present; pay_status 2 becomes payStatus 1, and any other value becomes 0.
        if (requestCode == Activity.RESULT_OK && resultData != null) {
            val payStatus = resultData.getIntExtra("pay_status", 0)
            if (payStatus == 2) {
                val orerjson = resultData.getStringExtra("pay_order_data")
                var orderModel: PayOrderModel? = null
                try {
                    // If the order JSON is malformed, orderModel stays null and success is still
                    // reported, just without an orderId.
                    orderModel = GsonUtil.gson.fromJson(orerjson, PayOrderModel::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
                handlePayStatus(1, orderModel, callBackID)
            } else {
                handlePayStatus(0, null as PayOrderModel?, callBackID)
            }
        }
    }

    /**
     * getAppInfo
     * 获取应用基本信息
     *
     * @param callBackID callBackID
     */
    override fun getAppInfo(callBackID: String?): String? {
        val app = appJson
        callJs(mWebView, callBackID, 1, app, mIntentParams.getCallbackType())
        return app.toString()
    }

    /***
     * getLastUserInfoFromApp
     * 获取最近一次的用户信息
     *
     * @param  callBackID callBackID
     */
    override fun getLastUserInfoFromApp(callBackID: String?): String? {
        val useJson = lastUserJson
        callJs(mWebView, callBackID, 1, useJson, mIntentParams.getCallbackType())
        return useJson.toString()
    }

    /***
     * 获取用户基本信息
     *
     * @param  callBackID callBackID
     */
    override fun getUserInfo(callBackID: String?): String? {
        val userJson = userJson
        callJs(mWebView, callBackID, 1, userJson, mIntentParams.getCallbackType())
        return userJson.toString()
    }

    /**
     * getDeviceInfo
     * 获取设备基本信息
     *
     * @param callBackID callBackID
     */
    override fun getDeviceInfo(callBackID: String?): String? {
        val device = deviceJson
        callJs(mWebView, callBackID, 1, device, mIntentParams.getCallbackType())
        return device.toString()
    }

    /**
     * MMCOnlineGetUserInfo
     * 获取应用在线配置的用户基本信息
     *
     * @param callBackID callBackID
     */
    override fun MMCOnlineGetUserInfo(data: String?, callBackID: String?): String? {
        // The page's data string is passed to getOnlineUserJson, and the same result is both sent
        // to the page and returned.
        val userInfo = getOnlineUserJson(data)
        callJs(mWebView, callBackID, 1, userInfo, mIntentParams.getCallbackType())
        return userInfo.toString()
    }

    /**
     * 读取在线配置中 key 对应的值并回调给js
     */
    @Throws(JSONException::class)
    open fun getOnLineData(data: String?, callBackID: String?) {
        var onLine = ""
        if (data != null) {
            // The "key" field is required: getString throws JSONException, which propagates to the
            // caller; null data leaves onLine as "".
            val `object` = JSONObject(data)
            val key = `object`.getString("key")
            onLine = OnlineConfig.getInstance().getString(key, "")
        }
        var jsonObject: JSONObject? = null
        // A stored value that parses as a JSON object is sent as an object; anything else is sent
        // as a raw string. For example, "{\"a\":1}" goes as an object, while "abc" or "" goes as
        // text.
        try {
            jsonObject = JSONObject(onLine)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (jsonObject != null) {
            callJs(mWebView, callBackID, 1, jsonObject, "100")
        } else {
            callJs(mWebView, callBackID, 1, onLine, "100")
        }
    }

    open fun handlePayStatus(payStatus: Int, orderId: String?, callBackID: String?) {
        // Without a callBackID nothing is sent; orderId is added only when it is non-null, so the
        // page may get just {"payStatus":0}.
        if (callBackID == null) {
            return
        }
        try {
            val obj = JSONObject()
            obj.put("payStatus", payStatus)
            if (orderId != null) {
                obj.put("orderId", orderId)
            }
            callJs(mWebView, callBackID, 1, obj, "100")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same reply as the String overload, except the order ID is taken from the parsed model when
     * both the model and its orderId exist.
     */
    open fun handlePayStatus(payStatus: Int, orderModel: PayOrderModel?, callBackID: String?) {
        if (callBackID == null) {
            return
        }
        try {
            val obj = JSONObject()
            obj.put("payStatus", payStatus)
            if (orderModel != null && orderModel.orderId != null) {
                obj.put("orderId", orderModel.orderId)
            }
            callJs(mWebView, callBackID, 1, obj, "100")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun finishWebAct(callBackID: String?) {
        // The activity is finished before the empty success callback is sent.
        mContext.finish()
        if (callBackID != null) {
            callJs(mWebView, callBackID, 1, JSONObject(), "100")
        }
    }

    // 返回键 处理

    /**
     * 设置 返回键的处理逻辑
     * 网页自己处理 不让原生处理
     */
    open fun setBackPressedSupport(id: String?) {
        backPressedSupportCallBackID = id
    }

    /**
     * 判断设置是否存在关于返回按键的资源
     */
    open fun canGoBack(): Boolean {
        return !backPressedSupportCallBackID.isNullOrEmpty()
    }

    /**
     * 使用 网页的返回处理
     */
    open fun goBack(callback: (go: Boolean) -> Unit) {
        if (canGoBack()) {
            backPressedSupportCallback = callback
            val obj = JSONObject()
            // This call passes no status argument; the page is expected to answer by calling
            // onBackPressedSupport.
            callJs(mWebView, backPressedSupportCallBackID, obj, "100")
        } else {
            callback.invoke(false)
        }
    }

    /***
     * 开始返回处理
     */
    open fun onBackPressedSupport(canGoBack: String?) {
        // Replies that arrive without a pending goBack are ignored.
        if (backPressedSupportCallback == null) {
            return
        }
        var isCanGoBack = false
        // For example, '{"canGoBack":true}' gives true, while null, unparseable text or a missing
        // key gives false.
        if (canGoBack != null) {
            var obj: JSONObject? = null
            try {
                obj = JSONObject(canGoBack)
            } catch (e: Exception) {
            }
            if (obj != null) {
                isCanGoBack = obj.optBoolean("canGoBack")
            }
        }
        backPressedSupportCallback?.invoke(isCanGoBack)
    }
    // 传感器处理
    /**
     * 第一步 设置传感器的开关状态
     */
    @Throws(JSONException::class)
    open fun setSensorStatus(data: String?, callBackID: String?) {
        if (data == null) {
            return
        }
        // Malformed data throws JSONException, which propagates as declared.
        val obj = JSONObject(data)
        val isOpen = obj.optBoolean("open")
        // Closing only moves state 1 to 2; the registered listener stays, and its readings are
        // dropped.
        if (!isOpen) {
            if (isSensorManagerOpen == 1) isSensorManagerOpen = 2
            return
        }

        // If already forwarding, a second open call registers nothing.
        if (isSensorManagerOpen == 1) {
            return
        }

        // With no activity, the state stays unchanged.
        val context = mContext
        if (context != null) {
            // A listener is registered only from state 0; reopening from state 2 just sets state
            // 1, so the existing listener resumes and keeps the callBackID captured at its first
            // registration.
            if (isSensorManagerOpen == 0) {
                addSensorInfoListener(context) { azimuth: Float, pitch: Float, roll: Float ->
                    sensorChangeCallback(azimuth, pitch, roll, callBackID)
                }
            }
            isSensorManagerOpen = 1
        }
    }

    /**
     * 传感器变化之后的回调
     */
    open fun sensorChangeCallback(azimuth: Float, pitch: Float, roll: Float, callBackID: String?) {
        // Readings are dropped while paused, before opening, after onDestroy, or when there is no
        // callback ID.
        if (isSensorManagerOpen != 1 || callBackID == null) {
            return
        }
        val obj = JSONObject()
        // Azimuth, pitch and roll are sent under the keys degree, slant and rotation.
        obj.put("degree", azimuth)
        obj.put("slant", pitch)
        obj.put("rotation", roll)
        callJs(mWebView, callBackID, 1, obj, "100")
    }

    fun onDestroy() {
        // Resetting to 0 makes a later setSensorStatus register a new listener; nothing here
        // removes the earlier one.
        isSensorManagerOpen = 0
    }


    open fun share(thumbUrl: String?, title: String?, desc: String?) {
        val activity: Activity? = this.mContext

        // The callback ignores the start event and opens the share dialog with an empty thumbUrl
        // and whatever bitmap the loader delivers, which may be null.
        val l = object : ImageLoadCallback {
            override fun onLoadStarted() {

            }

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                shareDialog(mContext, "", title, desc, bitmap)
            }
        }

        // No image is loaded for a missing, finishing or destroyed activity, so no dialog appears.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The loader is created lazily and stored on the shared holder, so later calls reuse the
        // same instance.
        val holder = ImageLoaderHolder.InstanceHolder.instance
        var loader: GlideImageLoader? = holder.loader
        if (loader == null) {
            loader = GlideImageLoader()
            holder.loader = loader
        }
        loader.loadImageToBitmap(activity, thumbUrl, l)
    }


    open fun initLoginStatusListener() {
        // Status changes here go to the default callback ID "handleUserLoginStatus", because no ID
        // is passed.
        this.addLoginStatusListener(this.mContext, { status: Int ->
            this.handleUserLoginStatus(status)
        })
    }

    open fun getLauncher(): WebBrowserResultLauncher? {
        // Only a WebBrowserSupportActivity host supplies a launcher; any other host gets null.
        if (mContext is WebBrowserSupportActivity) {
            // 将 mContext 转换为 WebBrowserSupportActivity 类型
            val supportActivity = mContext as? WebBrowserSupportActivity
            val launcher = supportActivity?.actionLauncher
            return launcher
        }
        return null
    }

    /**
     * 保存指定的 base64 图片
     */
    open fun savePictureWithBase64(json: String?, callBackID: String?) {

        // When json is null, both data and name stay null and b_2.p is not called.
        val data = if (json == null) null else b_2.p(json, "data")
        val name = if (json == null) null else b_2.p(json, "name")

        mContext?.let {
            val launcher = getLauncher()
            // The callback sends status 1 on success and 0 otherwise, and only when callBackID is
            // non-null; with no activity, nothing is saved.
            SavePictureManager.savePicture(it, launcher, data,name) { success ->

                if (callBackID != null) {
                    callJs(mWebView, callBackID, if (success) 1 else 0, JSONObject(), "100")
                }
            }
        }
    }

    /**
     * Holds the callback ID that MMCShare stores after its 4-second delay; it starts as an empty
     * string.
     */
    var shareCallback: String = ""
}
