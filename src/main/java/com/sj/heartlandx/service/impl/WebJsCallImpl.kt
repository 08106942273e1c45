/*
 * Implements the JavaScript bridge methods a web page calls on the app. Each query builds a
 * JSONObject from login, record, device or app state, hands it to callJs with status 1 and the
 * callback type from the intent parameters, and also returns it as a string. Actions such as
 * login, logout, recharge, payment and closing the page run their side effect and reply with an
 * empty object. The short overloads only forward to the two-argument forms with null params, and
 * loginCallback links MMCLogin to callLoginSuccess.
 */
package com.sj.heartlandx.service.impl

import login.session.LoginSession
import android.content.Intent
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.expansion.showToastRes
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.R
import com.sj.heartlandx.service.manage.ChannelUtils
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.tencent.mmkv.MMKV
import app.startup.MainApplication
import java.util.TimeZone
import java.util.logging.Level
import kotlinx.coroutines.internal.q_2
import oms.mmc.util.AppUtil
import oms.mmc.util.LogUtil
import oms.mmc.web.WebBridge
import org.json.JSONException
import org.json.JSONObject
import app.util3.LazyHolder

/**
 * webview交互实现类
 */
class WebJsCallImpl(val viewModel: () -> LoadingViewModel?) : WebBridge() {
    /**
     * Holds the callback id saved by the most recent MMCLogin; callLoginSuccess always replies to
     * this id rather than the one passed to it, and the field stays null until MMCLogin runs.
     */
    var loginCallback: String? = null


    override fun getDeviceInfo(callback: String?): String {

        val json = getDeviceJson()
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }


    /**
     * js 调用app内部二级页面参考本方法
     */
    override fun MMCGoto(json: String?, callbackId: String?) {
        // A null payload does nothing; a missing controller, gotoParams or data key throws
        // JSONException, which the catch below prints without navigating.
        json ?: return
        try {
            val jsonObject = JSONObject(json)
            val controller = jsonObject.getString("controller")
            val gotoParams = jsonObject.getJSONObject("gotoParams")
            val data = gotoParams.getString("data")

            NavigationHelper.navigateToModule(
                mContext,
                controller,
                data
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * js 调用  登录方法
     */
    override fun MMCLogin() {
        MMCLogin(null)
    }

    override fun MMCLogin(callbackId: String?) {
        // MMCLogin(null) ends here with both params and callback id null, so loginCallback is
        // reset to null.
        MMCLogin(null, callbackId)
    }

    /**
     * js 调用  退出登录方法
     */
    override fun MMCLogout() {
        MMCLogout(null)
    }

    fun MMCLogout(callbackId: String?) {
        MMCLogout(null, callbackId)
    }

    /**
     * js 调用  获取在线用户信息
     */
    override fun MMCOnlineGetUserInfo(
        params: String?,
        callbackId: String?
    ): String {
        val jsonObject = getOnlineUserJson(params)
        callJs(mWebView, callbackId, 1, jsonObject, mIntentParams.getCallbackType())
        return jsonObject.toString()
    }

    /**
     * js 调用 获取app内部参数
     */
    override fun MMCGetCommonParams(callback: String?): String {
        val jsonObject = getCommonJson()
        callJs(mWebView, callback, 1, jsonObject, mIntentParams.getCallbackType())
        return jsonObject.toString()
    }

    /**
     * js 调用 获取双人档案信息
     */
    @Throws(JSONException::class)
    fun getAppTwoRecordInfo(callback: String?): String {
        // Both timezone values are sent as Int, while the other pair-record fields go out as
        // stored.
        val Mar = ServiceRecordManager.pickedMarriage
        val json = JSONObject()
        json.put("record_id", Mar.id)
        json.put("male_name", Mar.maleName)
        json.put("male_birthday", Mar.maleBirthday)
        json.put("male_default_hour", Mar.maleDefaultHour)
        json.put("male_calendar_type", Mar.maleCalendarType)
        json.put("male_timezone", Mar.maleTimezone.toInt())
        json.put("female_name", Mar.femaleName)
        json.put("female_birthday", Mar.femaleBirthday)
        json.put("female_default_hour", Mar.femaleDefaultHour)
        json.put("female_calendar_type", Mar.femaleCalendarType)
        json.put("female_timezone", Mar.femaleTimezone.toInt())
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    /**
     * js 调用 获取单人档案信息
     */
    @Throws(JSONException::class)
    fun getAppRecordInfo(callback: String?): String {

        val currB = ServiceRecordManager.pickedSingle
        val json = JSONObject()
        json.put("record_id", currB.id)
        json.put("name", currB.getName())
        json.put("gender", currB.getGender())
        // Two zeros are appended to the stored birthday string, and calendar_type and default_hour
        // are fixed values rather than read from the record.
        json.put("birthday", currB.getBirthday() + "00")
        json.put("calendar_type", "solar")
        json.put("default_hour", "no")
        // The timezone is the device's standard offset in whole hours, ignoring daylight saving:
        // UTC+8 gives 28800000 / 3600000 = 8, and UTC+5:30 gives 19800000 / 3600000, truncated to
        // 5.
        json.put("timezone", TimeZone.getDefault().rawOffset / 3600000)
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    /**
     * js 调用 关闭当前页面
     */
    fun finishWebActivity() {
        finishWebActivity(null)
    }

    fun finishWebActivity(callbackId: String?) {
        finishWebActivity(null, callbackId)
    }

    /**
     * js 调用 用户充值成功后会调
     */
    fun webRechargeSuccess() {
        webRechargeSuccess(null)
    }

    fun webRechargeSuccess(callbackId: String?) {
        webRechargeSuccess(null, callbackId)
    }

    /**
     * js 调用 获取app内容参数
     */
    override fun getAppInfo(): String {
        return getAppJson().toString()
    }

    /**
     * js 调用 会员购买成功后调用
     */
    fun onWebPaySuccess() {
        // Passes no payload and no callback id, so the two-argument form parses '{}' and replies
        // with an empty object.
        onWebPaySuccess(null, null)
    }

    fun onWebPaySuccess(json: String?) {
        onWebPaySuccess(json, null)
    }

    /**
     * js 调用 登录后的回调接口
     */
    fun callLoginSuccess() {
        callLoginSuccess(null)
    }

    fun callLoginSuccess(callbackId: String?) {
        callLoginSuccess(null, callbackId)
    }

    /**
     * js 调用 获取用户信息
     */
    override fun getUserInfo(callback: String?): String {

        val json = getUserJson()
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    /**
     * js 调用 获取用户的登录信息
     */
    override fun getUserJson(): JSONObject {
        val json = JSONObject()

        // When nobody is logged in, the page receives an empty object.
        if (ServiceLoginManage.isLoggedIn()) {
            val loginUser = LoginSession.getInstance().userInfo

            try {
                // With org.json, putting a null value removes the key, so missing user fields are
                // left out rather than sent as null; username and nickname both carry nickName.
                json.put("userid", loginUser?.userId)
                json.put("username", loginUser?.nickName)
                json.put("nickname", loginUser?.nickName)
                json.put("birthday", loginUser?.birthday)
                json.put("country", loginUser?.area)
                json.put("email", loginUser?.email)
                json.put("avatar", loginUser?.avatar)
                json.put("marriagestatus", loginUser?.married)
                json.put("mobilephone", loginUser?.phone)
                json.put("score", loginUser?.score)
                json.put("sex", loginUser?.gender)
                json.put("workstatus", loginUser?.workStatus)
                json.put("token", LoginSession.getInstance().accessToken)
                json.put("user_center_id", loginUser?.userCenterId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return json
    }


    /**
     * js 调用 获取用户的登录信息
     */
    override fun getLastUserInfoFromApp(callback: String?): String {
        val json = getLastUserJson()
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    /**
     * js 调用 判断是否评论
     */
    @Throws(JSONException::class)
    fun getAppIsComment(): String {
        return getAppIsComment(null)
    }

    @Throws(JSONException::class)
    fun getAppIsComment(callbackId: String?): String {
        return getAppIsComment(null, callbackId)
    }

    override fun postMessage(json: String?) {
        // Logs every incoming message at error level before the base class handles it.
        LogUtil.e("WebJsCallImpl:postMessage:" + json)
        super.postMessage(json)
    }

    override fun getAppJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("pluginid", "YOUR_PLUGIN_ID@" + mContext.packageName)
            json.put("appname", ChannelUtils.getAppName())
            json.put("appversion", AppUtil.getVersionName(mContext))
            json.put("ltvId", q_2.l(mContext))
            json.put("visitorId", q_2.o(mContext))
            json.put("marketId", ChannelUtils.getMetaValue(MainApplication.instance, "MARKET_ID"))
            json.put("channel", ChannelUtils.getChannel())
        } catch (e: JSONException) {
            // A JSONException is only printed, and the object built up to that point is still
            // returned.
            e.printStackTrace()
        }
        return json
    }

    override fun getAppInfo(callback: String?): String {

        val json = getAppJson()
        callJs(mWebView, callback, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    @Throws(JSONException::class)
    fun getAppIsComment(params: String?, callbackId: String?): String {
        // Opens the store in MULTI_PROCESS_MODE; is_comment is 1 when is_evaluate_market is true,
        // and 0 when it is false, unset, or the store could not be opened.
        val kv = MMKV.mmkvWithID("kv_base", MMKV.MULTI_PROCESS_MODE)
        var isComment = 0
        if (kv != null) {
            isComment = if (kv.decodeBool("is_evaluate_market", false)) {
                1
            } else {
                0
            }
        }
        val json = JSONObject()
        json.put("is_comment", isComment)

        callJs(mWebView, callbackId, 1, json, mIntentParams.getCallbackType())
        return json.toString()
    }

    fun webRechargeSuccess(params: String?, callbackId: String?) {
        val intent = Intent()
        // The same action string serves as both the intent action and the broadcast key passed to
        // FeatureCore; params is not read, and the page gets an empty object.
        intent.setAction("br_key_web_recharge_success")
        FeatureCore.sendBroadcast("br_key_web_recharge_success", intent)

        val json: JSONObject = JSONObject()

        callJs(mWebView, callbackId, 1, json, mIntentParams.getCallbackType())
    }

    fun onWebPaySuccess(json: String?, callbackId: String?) {
        if (LogUtil.isDebug) {
            LazyHolder.loggerHolder.value.logger.log(
                Level.INFO,
                "onWebPaySuccess(): params:$json, callBackID:$callbackId"
            )
        }
        try {
            // A null json becomes '{}', and its missing pay_module makes getString throw. That and
            // any other parse error are only printed, and in every case the page then receives an
            // empty object.
            val jsonObject = JSONObject(json ?: "{}")
            when (jsonObject.getString("pay_module")) {
                "vip" -> {}
                "chaozhi" -> {}
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        val result = JSONObject()

        callJs(mWebView, callbackId, 1, result, mIntentParams.getCallbackType())
    }

    fun callLoginSuccess(params: String?, callbackId: String?) {
        // Nothing is sent when the bridge has no WebView; otherwise the reply goes to the saved
        // loginCallback.
        if (mWebView != null) {
            callJs(mWebView, loginCallback, 1, JSONObject(), mIntentParams.getCallbackType())
        }
    }

    fun finishWebActivity(params: String?, callbackId: String?) {
        // The reply is sent before the activity finishes; params is not read.
        callJs(mWebView, callbackId, 1, JSONObject(), mIntentParams.getCallbackType())
        mContext?.finish()
    }

    fun MMCLogout(params: String?, callbackId: String?) {
        // The steps run in order: clear the session, answer the page, show the logged-out toast,
        // then open the target page through NavigationHelper.
        ServiceLoginManage.logout(mContext)

        callJs(mWebView, callbackId, 1, JSONObject(), mIntentParams.getCallbackType())
        R.string.service_alreay_exit_login.showToastRes()

        NavigationHelper.openTargetPage(mContext)
    }


    fun MMCLogin(params: String?, loginCallback: String?) {
        // The parameter shadows the field, so this assignment is what lets a later
        // callLoginSuccess reply to this request.
        this.loginCallback = loginCallback

        // If the user is already logged in, the reply goes out at once. Otherwise the home page
        // opens and the saved id waits for callLoginSuccess.
        if (ServiceLoginManage.isLoggedIn()) {
            callJs(mWebView, loginCallback, 1, JSONObject(), mIntentParams.getCallbackType())
        } else {
            NavigationHelper.openHome(mContext)

        }
    }

}
