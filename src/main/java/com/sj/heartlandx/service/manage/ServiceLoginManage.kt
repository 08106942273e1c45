/*
 * Manages the signed-in user's session: logging out, gating actions behind login, and fetching and
 * caching per-user membership and pray flags. Remote loads run on the IO dispatcher and wrap each
 * HTTP call in a cancellable suspension finished by resumeWithResponse. The results then go to the
 * save methods. These store values in KvStore under keys that contain the user id. For the current
 * user only, they also update the in-memory fields and broadcast a change intent. Login changes
 * travel as broadcasts on a single action string, which observeLoginChange listens for.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.webkit.CookieManager
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseDataForHttp
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.feature.core.FeatureCore
import com.talvavan.pay.http.PayHttpApi
import com.sj.heartlandx.service.R
import com.sj.heartlandx.service.bean.UserPrayData
import com.sj.heartlandx.service.bean.VipStateData
import com.sj.heartlandx.service.repository.ApiRepository
import app.error.ErrorMapper.toAppException
import app.http.HttpResult
import app.logging.AppLogger
import app.request.CacheRequestHandler
import app.net.gson.GsonResponseConverter
import app.startup.MainApplication
import datalog.EventTracker
import eventlog.LogEvent
import login.session.LoginSession
import mmc.http.MMCHttp
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

object ServiceLoginManage {
    /**
     * In-memory membership list for the current user only; null until saveVipStates runs for that
     * user, and null makes both VIP checks return false.
     */
    private var vipStates:List<VipStateData>? = null
    /**
     * Last pray flag broadcast for the current user; it starts false, so a first load that also
     * yields false sends no broadcast.
     */
    private var prayStatus = false

    /**
     * Eight prefixes and eight suffixes give 64 possible nicknames.
     */
    private val nicknamePrefixes: Array<String> by lazy {
        arrayOf("红色", "橙色", "金色", "绿色", "青色", "蓝色", "紫色", "白色")
    }

    private val nicknameSuffixes: Array<String> by lazy {
        arrayOf("星星", "月亮", "太阳", "云朵", "花朵", "贝壳", "羽毛", "风铃")
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun logout(context: Context) {
        // Passing null means no callback is told when the WebView cookies are gone.
        CookieManager.getInstance().removeAllCookies(null)

        val loginSession = LoginSession.getInstance()
        // The token is read before the session is cleared below, so the broadcast and event fire
        // only when a session with a token existed.
        val token = loginSession.accessToken
        if (!TextUtils.isEmpty(token)) {
            val intent = Intent()
            intent.action = "mmc.talvavan.login.action"
            intent.putExtra("talvavan_login_pkg", context.packageName)
            intent.putExtra("talvavan_login_type", 2)
            // Limiting the intent to this app's package keeps the broadcast inside the app; type 2
            // is the same value passed to sendLoginAction at the end.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)

            // Logout event without extra properties
            EventTracker.getInstance()
            val properties = LinkedHashMap<String, String>()
            // The properties map is empty here, so the event is sent with only its name.
            val event = LogEvent(20)
            event.eventName = "\$Logout"
            for ((key, value) in properties) {
                event.putProperty(key, value)
            }
            properties.clear()
            event.send()
        }

        LoginSession.getInstance().tokenModel = null
        LoginSession.getInstance().userInfo = null
        // Mode 0 is private mode, and commit writes synchronously, so the stored login data is
        // gone before the logout action is broadcast.
        context.getSharedPreferences("talvavan_login_db_we_new", 0).edit().clear().commit()

        sendLoginAction(MainApplication.getInstance(), 2)
    }

    fun randomNickname(): String {
        val prefixIndex = Random.Default.nextInt(0, nicknamePrefixes.size)
        val suffixIndex = Random.Default.nextInt(0, nicknameSuffixes.size)
        // The two picks are independent; for example, indices 2 and 5 join the third prefix and
        // the sixth suffix with the connector character.
        return "${nicknamePrefixes[prefixIndex]}的${nicknameSuffixes[suffixIndex]}"
    }

    fun currentUserCenterId(): String? {
        return LoginSession.getInstance().userInfo?.userCenterId
    }

    fun hasChaozhiVip(): Boolean {
        return vipStates?.any { it.sign == "chaozhi" } == true
    }

    fun hasDefaultVip(): Boolean {
        // A chaozhi entry also counts as default membership, so hasDefaultVip is true whenever
        // hasChaozhiVip is.
        return vipStates?.any { it.sign == "default" } == true || hasChaozhiVip()
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        return LoginSession.getInstance().isLoggedIn
    }

    @JvmStatic
    fun loadRemoteVipState(userId: String?) {
        // A null or empty id returns before any request, leaving cached and stored state
        // unchanged.
        if (userId.isNullOrEmpty()) {
            return
        }
        // Failures inside the launched coroutine are only logged, so the caller never sees them
        // and the cached state keeps its previous value.
        val handler = CoroutineExceptionHandler { _, throwable ->
            AppLogger.logError { "刷新用户会员状态失败:${throwable.toAppException().error}" }
        }
        MainApplication.launch(handler) {
            val states = async(Dispatchers.IO) { fetchVipStates(userId) }.awaitBaseDataForHttp("200")
            AppLogger.logDebug {
                val statesJsonStr =
                    states?.let { runCatching { GsonHelper.toJson(it) }.getOrNull() } ?: "[]"
                "用户会员状态($userId):$statesJsonStr"
            }
            // States may be null here, and saveVipStates stores null as an empty JSON array.
            saveVipStates(userId, states)
        }

    }

    private suspend fun fetchVipStates(userId: String): IResult<BaseData<List<VipStateData>>> {
        return try {
            val headers = HttpHeaders()
            // The signed path matches the request path used below; keep them the same if the
            // endpoint changes.
            headers.put(
                PayHttpApi.signHeaders(
                    ApiRepository.API_HOST,
                    "GET", "/vip/user/new/find/v2"
                )
            )
            headers.put(ApiRepository.getAuthHeaders())
            val params = HttpParams()
            params.put("v3_app_id", "V3_APP_ID")
            params.put("status", "effect")
            params.put("user_id", userId)
            val request = MMCHttp.get<BaseData<List<VipStateData>>>("${ApiRepository.API_BASE_URL}/vip/user/new/find/v2")
            val data = suspendCancellableCoroutine<BaseData<List<VipStateData>>> { continuation ->
                request.params(params)
                request.headers(headers)
                val type = object : TypeToken<BaseData<List<VipStateData>>>() {}.type
                request.converter(GsonResponseConverter<BaseData<List<VipStateData>>>(type))
                val call = request.adapt()
                // Cancellation is registered before the response is read, so cancelling the
                // coroutine cancels the underlying call.
                continuation.invokeOnCancellation { call.cancel() }
                val response = (call as CacheRequestHandler<BaseData<List<VipStateData>>>).getCacheResponse()
                continuation.resumeWithResponse(response)
            }
            // Any exception, including the server error raised by resumeWithResponse, becomes
            // IResult.Error instead of propagating.
            IResult.Success(data)
        } catch (e: Exception) {
            IResult.Error(e)
        }
    }

    fun ensureLoggedIn(context: Context?,redirectToOrder: Boolean,onLoginSuccess: () -> Unit) {
        // With a null context nothing happens, and onLoginSuccess is not called.
        if (context == null) {
            return
        }
        if (!isLoggedIn()) {
            R.string.service_login_please.showToastRes()
            // When the user is not logged in, the callback is passed to openHome and is not
            // invoked here.
            NavigationHelper.openHome(context, redirectToOrder, onLoginSuccess)
            return
        }
        onLoginSuccess()
    }

    /** The callers' name for ensureLoggedIn. */
    @JvmStatic
    fun requireLogin(context: Context?, redirectToOrder: Boolean, onLoginSuccess: () -> Unit) =
        ensureLoggedIn(context, redirectToOrder, onLoginSuccess)

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /** The callers' name for observeLoginChange. */
    fun onUserStateChanged(owner: LifecycleOwner, onChange: (Intent) -> Unit) = observeLoginChange(owner, onChange)

    @JvmStatic
    fun sendLoginAction(context: Context, action: Int) {
        val intent = Intent()
        intent.action = "mmc.talvavan.login.action"
        intent.putExtra("talvavan_login_type", action)
        intent.putExtra("talvavan_login_pkg", context.packageName)
        when (action) {
            // Only types 1, 2 and 4 are broadcast; for any other value the intent is built and
            // dropped.
            1, 2, 4 -> {
                intent.action?.takeIf { it.isNotEmpty() }?.let {
                    FeatureCore.sendBroadcast(it,intent)
                }

            }

            else -> {
            }
        }
    }

    fun observeLoginChange(owner: LifecycleOwner, onChange: (Intent) -> Unit) {
        val intentFilter = IntentFilter("mmc.talvavan.login.action")
        // The owner goes along with the filter, so the registration is managed through that
        // lifecycle.
        FeatureCore.registerWithLifecycle(owner, intentFilter) {
            onChange(it)
        }
    }

    private fun savePrayStatus(userId: String?, prayStatus: Boolean) {
        (userId?.takeIf { it.isNotEmpty() }?.let { it to prayStatus })?.apply {
            // Stored only for a non-empty id, under a key that includes that id.
            KvStore.putValue(this.second,"kv_key_user_pray_$userId")
        }
        //仅当前用户需要发通知
        if (userId == currentUserCenterId()) {
            // The broadcast fires only when the flag differs from the cached value, so repeated
            // loads with the same result stay silent.
            if (ServiceLoginManage.prayStatus != prayStatus) {
                ServiceLoginManage.prayStatus = prayStatus
                val intent = Intent()
                intent.putExtra("extra_pray", prayStatus)
                intent.putExtra("extra_user_id", userId)
                intent.action = "br_key_pray_status_change"
                FeatureCore.sendBroadcast("br_key_pray_status_change", intent)
            }
        }
    }

    fun saveVipStates(userId: String?, states: List<VipStateData>?) {
        (userId?.takeIf { it.isNotEmpty() }?.let { it to states })?.apply {
            if (this.second == null) {
                // A null list is stored as "[]", so a later read sees an empty list.
                KvStore.putValue("[]","kv_key_user_vip_$userId")
            } else {
                // Serialisation failure also falls back to "[]" instead of throwing.
                val jsonStr = runCatching { GsonHelper.toJson(this.second) }.getOrNull() ?:
                               "[]"
                KvStore.putValue(jsonStr,"kv_key_user_vip_$userId")
            }
        }
        //仅当前用户需要发通知
        if (userId == currentUserCenterId()) {
            // Only the first default and first chaozhi entries are compared; for example, going
            // from null to a list holding a default entry compares null with that entry, reports a
            // change and broadcasts.
            val defaultChanged = vipStates?.find { it.sign == "default" } != states?.find { it.sign == "default" }
            val chaozhiVipChanged = vipStates?.find { it.sign == "chaozhi" } != states?.find { it.sign == "chaozhi" }
            // The cache is replaced even when no change is detected, so fields other than these
            // two entries still update.
            vipStates = states
            if (defaultChanged || chaozhiVipChanged ) {
                val intent = Intent()
                intent.putExtra("extra_user_id", userId)
                intent.action = "br_key_vip_status_change"
                FeatureCore.sendBroadcast("br_key_vip_status_change", intent)
            }
        }
    }

    @JvmStatic
    suspend fun loadRemotePrayData(userId: String) {
        // Unlike loadRemoteVipState, this runs in the caller's coroutine, so its failures
        // propagate to the caller.
        coroutineScope {
            val prayData = async(Dispatchers.IO) { fetchPrayData(userId) }.awaitBaseData()
            // A missing response or a missing flag counts as false, which is saved and may
            // broadcast a change to false.
            savePrayStatus(userId,prayData?.showPrayEntrance ?:false)
        }
    }

    private suspend fun fetchPrayData(userId: String): IResult<BaseData<UserPrayData>> {
        return try {
            val params = HttpParams()
            params.put("user_id", userId)
            // This request uses the app API base URL and sends no signed or auth headers.
            val request = MMCHttp.get<BaseData<UserPrayData>>(
                "${ApiRepository.APP_API_BASE_URL}/v3/index/config"
            )
            val data = suspendCancellableCoroutine<BaseData<UserPrayData>> { continuation ->
                request.params(params)
                val type = object : TypeToken<BaseData<UserPrayData>>() {}.type
                request.converter(GsonResponseConverter<BaseData<UserPrayData>>(type))
                val call = request.adapt()
                continuation.invokeOnCancellation { call.cancel() }
                val response = (call as CacheRequestHandler<BaseData<UserPrayData>>).getCacheResponse()
                continuation.resumeWithResponse(response)
            }
            IResult.Success(data)
        } catch (e: Exception) {
            IResult.Error(e)
        }
    }

}

// Resumes only while the continuation is still active: body on success, otherwise the server or transport error
private fun <T> CancellableContinuation<T>.resumeWithResponse(response: HttpResult<T>) {
    // Checking both states prevents resuming twice or resuming after cancellation.
    if (!isCompleted && isActive) {
        if (response.isSuccessful) {
            resumeWith(Result.success(response.data))
        } else if (response.response?.body != null) {
            val errorInfo = HttpErrorUtil.getErrorInfo(response)
            resumeWith(Result.failure(HttpServerException(errorInfo.code, errorInfo.msg ?: "")))
        } else {
            // With no body, the transport error is used, or UnknownError when there is none.
            resumeWith(Result.failure(response.error ?: UnknownError()))
        }
    }
}
