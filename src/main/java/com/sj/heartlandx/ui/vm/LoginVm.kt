/*
 * Drives a phone-number login form: the input fields are MutableStateFlows, and the two click
 * actions request a verification code and then log in with it. sendVerifyCode and login build the
 * same prefixed phone string and check it with validatePhone. Each then runs a doUIJob coroutine
 * that posts an AES-encrypted JSON body with signed headers and suspends until a callback resumes
 * it. After login, the access token is used to fetch user info, missing profile fields are filled
 * in, and the session, preferences, analytics and a login broadcast are updated before the view's
 * activity is finished. The timer field is shared: sendVerifyCode replaces it and onCleared
 * cancels it.
 */
package com.sj.heartlandx.ui.vm

import analytics.AnalyticsSdk
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.request.PostRequest
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.coroutine.awaitDataOrNull
import com.velviria.app.core.coroutine.getOrThrow
import com.velviria.app.core.coroutine.withIOResult
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.exception.AppCoreException
import com.velviria.app.core.expansion.getActivity
import com.velviria.app.core.expansion.getFragmentManager
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.expansion.showToastRes
import com.velviria.feature.core.FeatureCore
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.velviria.talvavan.login.http.LoginJsonParser
import com.velviria.talvavan.login.http.TokenModel
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.ui.compose.activity.ComposeActivity
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.dialog.ServiceAgreementDialog
import com.umeng.analytics.MobclickAgent
import app.online.DateConstants
import errors.CoreErrors
import mmc.http.MMCHttp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.internal.b_2
import oms.mmc.util.AesUtil
import org.json.JSONException
import org.json.JSONObject
import app.userprofile.UserProfileTracker
import login.session.LoginSession
import tracking.TrackEvent
import account.GetUserInfoService
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlin.coroutines.resume

class LoginVm : LoadingViewModel() {

    /**
     * Holds at most one running countdown at a time. sendVerifyCode cancels the previous timer
     * before assigning a new one.
     */
    private var timer: CountDownTimer? = null

    /**
     * Both patterns are matched against the already formatted phone string, so for non-mainland
     * numbers they see the country code and the 00 separator as well.
     */
    private companion object {
        /**
         * Used both as the broadcast key and as the Intent action that is sent after a successful
         * login.
         */
        const val LOGIN_BR_ACTION = "br_key_pray_status_change"
        const val PHONE_PATTERN_TEMPLATE = "^[0-9]{8,17}$"  // 手机号格式正则
        const val PHONE_PATTERN_CN = "^1[0-9]{10}$"  // 中国手机号格式正则
    }

    val phone = MutableStateFlow("")
    val verifyCode = MutableStateFlow("")
    val agreed = MutableStateFlow(false)
    /**
     * Starts at the first entry of the country display array, or an empty string if that array is
     * empty.
     */
    val countryName = MutableStateFlow(
        b_2.o(R.array.talvavan_login_country_show_array).getOrNull(0) ?: ""
    )
    /**
     * Starts at the first entry of the country number array, or 86 if that array is empty, so
     * isChinaMainland is true by default in that case.
     */
    val countryCode = MutableStateFlow(
        MainApplication.getInstance().resources.getIntArray(R.array.talvavan_login_country_num_array).getOrElse(0) { 86 }
    )
    /**
     * Remaining seconds of the resend countdown. 0 means no countdown is running.
     */
    val countdownSeconds = MutableStateFlow(0)

    val isChinaMainland: Boolean
        get() = countryCode.value == 86


    /**
     * 请求短信验证码
     *
     * @param isMainland  是否是中国大陆
     * @param userAccount 用户账号
     */
    private suspend fun requestVerifyCode(isMainland: Boolean, userAccount: String?): Boolean =
        suspendCancellableCoroutine { cont ->

            val callback = SendCodeCallback(cont)

            val host: String = "api.service.example"
            val path: String = "/auth/sms"

            val finalUrl = PayHttpApi.buildUrl(path, host)

            val decodeType: String? = null
            val decodeSKey: String? = null

            val postRequest: PostRequest<String> = MMCHttp.post(finalUrl)
            // The signature is computed from the same host, HTTP method and path as the request
            // URL, so these values must stay in step with buildUrl above.
            val headers = PayHttpApi.signHeaders(host, postRequest.method.toString(), path)
            postRequest.headers(headers)

            val jsonObject = JSONObject()
            try {
                userAccount?.let { jsonObject.put("phone", it) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The phone is sent only inside the encrypted ciphertext parameter, never as plain
            // form data.
            val json: String = jsonObject.toString()
            var ciphertext = ""
            try {
                ciphertext = AesUtil.encrypt("AES/CBC/PKCS5Padding", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            postRequest.params("ciphertext", ciphertext)
            // Tells the server which number format to expect: mainland numbers are bare, oversea
            // ones carry the country code prefix.
            val phoneType = if (isMainland) "mainland" else "oversea"
            postRequest.params("phone_type", phoneType)
            if (!TextUtils.isEmpty(decodeType)) postRequest.params("uuid", decodeType)
            if (!TextUtils.isEmpty(decodeSKey)) postRequest.params("verify_code", decodeSKey)

            postRequest.execute(callback)
        }


    override fun onCleared() {
        // Stops the countdown so that no further ticks write to countdownSeconds after the
        // ViewModel is cleared.
        timer?.cancel()
    }

    /**
     * An empty phone and a malformed phone show different toasts. Both return false, so callers
     * simply stop.
     */
    fun validatePhone(phone: String, isChinaMainland: Boolean): Boolean {
        if (phone.isEmpty()) {
            showToast(b_2.n(R.string.app_login_phone_hint))
            return false
        }
        val matches = Pattern.matches(
            if (isChinaMainland) PHONE_PATTERN_CN else PHONE_PATTERN_TEMPLATE,
            phone
        )
        if (!matches) {
            showToast(b_2.n(R.string.app_login_phone_error))
        }
        return matches
    }

    fun sendVerifyCode(v: View) {
        val cnMainland = isChinaMainland
        var phone = phone.value.trim()
        // Example: with country code 852 and input 12345678 the result is 8520012345678, 13
        // digits, which passes the 8 to 17 digit template. A mainland 13800000000 is left
        // unchanged and must match the 11-digit pattern starting with 1.
        phone = if (phone.isEmpty()) "" else if (cnMainland) phone else countryCode.value.toString() + "00" + phone

        if (!validatePhone(phone, isChinaMainland)) return

        // Any exception that escapes the coroutine is routed to createErrorHandler, so failures
        // reach the same handler instead of crashing.
        val handler = CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }
        doUIJob(handler) {
            loadDataWithDefault()
            // The network call runs on IO and wraps any exception in IResult.Error instead of
            // throwing inside async. The countdown below is created only after awaitData returns.
            async(Dispatchers.IO) {
                try {
                    IResult.Success(requestVerifyCode(isChinaMainland, phone))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.awaitData()

            timer?.cancel()

            val COUNT_TIME = 60 * 1000L // 1分钟
            timer = object : CountDownTimer(COUNT_TIME, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds down, e.g. 59400 ms left shows 59.
                    countdownSeconds.value = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    countdownSeconds.value = 0
                }
            }.also { it.start() }

            hideLoading()
        }
    }

    /**
     * The same phone formatting and validation as sendVerifyCode runs first, so the number logged
     * in with matches the one the code was sent to.
     */
    fun login(v: View) {
        val isChinaMainland = isChinaMainland
        var phone = phone.value.trim()
        val countryCode = countryCode.value
        phone = when {
            phone.isEmpty() -> ""
            isChinaMainland -> phone
            else -> "$countryCode" + "00" + phone
        }

        if (!validatePhone(phone, isChinaMainland)) return

        val verifyCode = verifyCode.value.trim()
        if (verifyCode.isEmpty()) {
            R.string.app_login_verify_code_hint.showToastRes()
            return
        }

        // Without agreement, the service agreement dialog is shown and this call ends;
        // DialogCallback receives the result. If the view has no FragmentManager, nothing is
        // shown.
        if (!agreed.value) {
            val fm = v.getFragmentManager() ?: return
            BaseCoreDialog.showWithResult(ServiceAgreementDialog(), fm, DialogCallback(this, 7, v))
            return
        }

        // Records a login event tagged with the phone login way before any network work starts. It
        // is recorded even if the login later fails.
        AnalyticsSdk.getInstance()
        val properties = LinkedHashMap<String, String>()
        properties["\$login_way"] = "phone"
        val event = TrackEvent(20)
        event.eventName = "\$Login"
        for ((key, value) in properties) {
            event.addProperty(key, value)
        }
        properties.clear()
        event.track()

        val handler = CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }

        doUIJob(handler) {
            loadDataWithDefault(coroutineContext[Job])

            // Suspends until LoginInfoCallback resumes with the raw login response, which is
            // parsed into a TokenModel and later stored as-is in preferences.
            val loginInfo = suspendCancellableCoroutine<String?> { cont ->
                val context = MainApplication.getInstance()

                val callback = LoginInfoCallback(cont)

                val finalHost = "api.service.example"
                val finalPath = "/auth/user/quick"

                val url = PayHttpApi.buildUrl(finalPath, finalHost)

                val postRequest: PostRequest<String> = MMCHttp.post(url)
                val headers = PayHttpApi.signHeaders(finalHost, postRequest.method.toString(), finalPath)
                postRequest.headers(headers)

                val jsonObject = JSONObject()
                try {
                    jsonObject.put("phone", phone)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val ciphertext = try {
                    AesUtil.encrypt("AES/CBC/PKCS5Padding", jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                postRequest.params("ciphertext", ciphertext)
                postRequest.params("code", verifyCode)
                // These optional parameters are added only when their values are non-empty.
                if (!TextUtils.isEmpty(q_2.o(context))) {
                    postRequest.params("visitor_id", q_2.o(context))
                }
                if (!TextUtils.isEmpty(q_2.l(context))) {
                    postRequest.params("product_id", q_2.l(context))
                }

                postRequest.execute(callback)
            }

            // A response that cannot be parsed into a token aborts the login through the exception
            // handler.
            val tokenModel: TokenModel = LoginJsonParser.parseTokenModel(loginInfo) ?: throw CoreErrors.ERROR_PARSER

            val login = tokenModel.accessToken
            // The access token is used to fetch the user info JSON, again through a callback that
            // resumes this coroutine.
            val userInfo = suspendCancellableCoroutine<String> { cont ->
                GetUserInfoService.requestData(login, LoginCheckCallback(cont))
            }

            // 补全新用户信息
            val newUserInfo = async(Dispatchers.IO) {
                try {
                    IResult.Success(completeUserInfo(login, userInfo))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.awaitDataOrNull()

            // completeUserInfo returns the original string when nothing had to be filled in, so
            // equal content means the profile was already complete. Any update makes them differ
            // and leads to the newbie fill page below.
            val isInfoComplete = userInfo == newUserInfo

            val talvavanUserInFo: TalvavanUserInFo = LoginJsonParser.parseUserInfo(newUserInfo) ?: throw CoreErrors.ERROR_PARSER
            val session = LoginSession.getInstance()
            val context: Context = MainApplication.getInstance()
            // The token is written to preferences and assigned to the session under the session's
            // lock, so code locking the same object sees both updated together.
            synchronized(session) {
                if (tokenModel != null) {
                    context.getSharedPreferences("talvavan_login_db_we_new", 0).edit()
                        .putString("talvavan_login_login_key", loginInfo).commit()
                    session.tokenModel = tokenModel
                }
            }
            session.saveUser(MainApplication.getInstance(), newUserInfo, talvavanUserInFo) // 保存用户信息

            MobclickAgent.onEvent(MainApplication.getInstance(), "plug_login_way", "快捷登录")
            MobclickAgent.onEvent(MainApplication.getInstance(), "plug_login_success")

            ApiRepository.reportEvent("phone")

            UserProfileTracker.trackUserInfo(MainApplication.getInstance(), true)

            ServiceLoginManage.sendLoginAction(MainApplication.getInstance(), 1)
            FeatureCore.sendBroadcast(LOGIN_BR_ACTION, Intent().apply { action = LOGIN_BR_ACTION })

            if (!isInfoComplete) {
                // The page is started on the main dispatcher, and the coroutine waits until its
                // callback resumes it. Only then does the login activity finish.
                withIOResult(Dispatchers.Main) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        ComposeActivity.start(v.context, AppPage.NewbieFillPage()) {
                            cont.resume(Unit)
                        }
                    }
                }.getOrThrow()
            }
            val activity = v.getActivity()
            if (activity != null) {
                // Reports success to the caller through RESULT_OK and a boolean extra, then closes
                // the screen.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_is_login_success", true))
                activity.finish()
            }
            hideLoading()
        }
    }

    /**
     * 补全新用户信息
     */
    @Throws(AppCoreException::class)
    private suspend fun completeUserInfo(login: String?, userInfo: String): String {
        val model: TalvavanUserInFo = LoginJsonParser.parseUserInfo(userInfo) ?: throw CoreErrors.ERROR_PARSER

        var changed = false
        if (model.nickName.isNullOrEmpty()) {
            model.nickName = ServiceLoginManage.randomNickname()
            changed = true
        }
        if (model.birthday == 0L) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = DateConstants.DEFAULT_BIRTHDAY_MILLIS
            // The birthday is stored in seconds, so the default millisecond value is divided by
            // 1000.
            model.birthday = calendar.timeInMillis / 1000
            changed = true
        }
        // Returning the same input string is what lets login detect an already complete profile.
        if (!changed) return userInfo

        return ApiRepository.updateUserInfo(login, model, b_2.n(R.string.service_login_check_error))
    }

}
