/*
 * Builds and sends the app's HTTP calls. Calls to the main API carry the common headers, the
 * access token and an HMAC signature from signedHeaders. Calls to the pay server are signed for
 * PAY_HOST and carry the common headers. updateUserInfo suspends until its callback resumes it,
 * reportEvent sends without waiting, and the pay-server calls wait for their reply and turn
 * failures into exceptions through dataOrThrow.
 */
package com.sj.heartlandx.service.repository

import android.content.Context
import app.http.HttpResult
import app.net.gson.GsonResponseConverter
import app.startup.MainApplication
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.http.GsonUtil
import com.talvavan.pay.model.PayPointModel
import com.talvavan.pay.model.RecordModel
import com.lzy.okgo.OkGo
import com.velviria.app.core.exception.DataCheckException
import com.velviria.talvavan.login.http.TalvavanUserInFo
import kotlinx.coroutines.suspendCancellableCoroutine
import login.session.LoginSession
import mmc.http.MMCHttp

/**
 * The app server: its hosts, the headers its calls carry, and the calls shared by several
 * screens. The hosts are the app's own; the system property heartlandx.server
 * (app.http.HostOverride) points every one of them elsewhere.
 */
object ApiRepository {
    /** The main API (login, profiles, diary, anniversaries, meditation, records); also the HMAC "host". */
    const val API_HOST = "api.service.example"
    /**
     * Built from API_HOST, the same host that signedHeaders signs for.
     */
    const val API_BASE_URL = "https://$API_HOST"

    /** Uploads (avatars). */
    const val MEDIA_HOST = "media.service.example"
    const val MEDIA_BASE_URL = "https://$MEDIA_HOST"

    /** Psychology tests and the book of answers. */
    const val PSYCHOLOGY_BASE_URL = "https://psychology.service.example"

    /** App-level settings (v3 index config). */
    const val APP_API_BASE_URL = "https://app-api.service.example"

    /** The pay server, where orders and the records they are bought for live. */
    private const val PAY_HOST = "api.pay.example"

    /** The logged-in user's token, under both names the server reads; empty when logged out. */
    @JvmStatic
    fun getAuthHeaders(): HttpHeaders = tokenHeaders(LoginSession.getInstance().accessToken)

    /**
     * A null or empty token leaves the headers empty; otherwise the same token goes under both
     * names.
     */
    private fun tokenHeaders(token: String?): HttpHeaders = HttpHeaders().apply {
        token?.takeIf { it.isNotEmpty() }?.let {
            put("X-ACCESS-TOKEN", it)
            put("access-token", it)
        }
    }

    /** Version, store and device of this install. */
    @JvmStatic
    fun commonHeaders(): HttpHeaders = PayHttpApi.commonHeaders(MainApplication.getInstance())

    /** Headers of a signed call to the main API: common, the token and the HMAC signature. */
    private fun signedHeaders(token: String?, method: String, path: String): HttpHeaders = HttpHeaders().apply {
        // Merged into one set: the common headers, then the token, then the signature for this
        // method and path.
        put(commonHeaders())
        put(tokenHeaders(token))
        // The signature covers the path without the base URL, so each caller passes the same path
        // string it appends to API_BASE_URL.
        put(PayHttpApi.signHeaders(API_HOST, method, path))
    }

    /**
     * Saves the user's profile and gives back the server's copy of it (JSON); errorMessage is the
     * message of the failure.
     */
    suspend fun updateUserInfo(accessToken: String?, userInfo: TalvavanUserInFo, errorMessage: String): String =
        suspendCancellableCoroutine { continuation ->
            val path = "/auth/user"
            val request = MMCHttp.post<String>(API_BASE_URL + path)
            request.headers(signedHeaders(accessToken, "POST", path))
            request.params(HttpParams().apply {
                // A null nickname or avatar is sent as an empty string; the other fields go as
                // they are.
                put("nickname", userInfo.nickName ?: "")
                put("avatar", userInfo.avatar ?: "")
                put("gender", userInfo.gender)
                put("birthday", userInfo.birthday)
                put("birth_timezone", userInfo.timezone)
                put("marriage", userInfo.married)
                put("job", userInfo.workStatus)
            })
            // The coroutine resumes only when JsonStringCallback completes the continuation.
            request.execute(JsonStringCallback(errorMessage, MainApplication.getInstance(), continuation))
        }

    /**
     * Reports a user action (login way, profile field edited, file picked) to the server; fire
     * and forget.
     */
    @JvmStatic
    fun reportEvent(type: String) {
        val path = "/live/user/event/report"
        val request = MMCHttp.post<String>(API_BASE_URL + path)
        request.headers(signedHeaders(LoginSession.getInstance().accessToken, "POST", path))
        request.params("type", type)
        // Nothing is handed back to the caller.
        request.execute(EmptySuccessCallback())
    }

    /** The price of a pay point (product), as the checkout shows it. */
    fun getPointProductInfo(context: Context, productId: String): PayPointModel {
        val request = PayHttpApi.getProductsRequest<PayPointModel>(context, "ApiRepository", productId, null, null)
        // The converter parses the body into PayPointModel with Gson; execute waits for the reply
        // on the calling thread.
        request.converter(GsonResponseConverter(PayPointModelRequest().type))
        return request.adapt().execute().dataOrThrow()
    }

    /**
     * Saves a record on the pay server for this device (and user, when given) and gives back the
     * server's copy with its id.
     */
    fun addRecord(context: Context, deviceID: String, relationship: String?, relationType: String, target: RecordModel): RecordModel {
        val path = "/order_app/records"
        // The URL and the signature both use PAY_HOST and the same path; the signature headers and
        // the common headers are both added.
        val request = MMCHttp.post<RecordModel>(PayHttpApi.buildUrl(path, PAY_HOST))
        request.headers(PayHttpApi.signHeaders(PAY_HOST, "POST", path))
        request.headers(PayHttpApi.commonHeaders(context))
        request.params(HttpParams().apply {
            put("device_sn", deviceID)
            // user_id is sent only for a non-empty relationship; otherwise the record is tied to
            // the device alone.
            if (!relationship.isNullOrEmpty()) put("user_id", relationship)
            put("entity_name", relationType)
            // The whole record travels as a single Gson JSON string.
            put("entity_attributes", GsonUtil.gson.toJson(target))
        })
        request.converter(GsonResponseConverter(RecordModelRequest().type))
        return request.adapt().execute().dataOrThrow()
    }

    /** Deletes a record on the pay server; 1 when it is gone. */
    fun deleteRecord(context: Context, id: String, deviceID: String, recordType: String): Int {
        val path = "/order_app/records/$id"
        // The body is read as a plain string, and only whether the call succeeded decides the
        // result, 1 or 0.
        val request = OkGo.delete<String>(PayHttpApi.buildUrl(path, PAY_HOST))
        request.headers(PayHttpApi.signHeaders(PAY_HOST, "DELETE", path))
        request.headers(PayHttpApi.commonHeaders(context))
        request.params(HttpParams().apply {
            put("device_sn", deviceID)
            put("entity_name", recordType)
        })
        request.converter(ResponseStringConverter)
        return if (request.adapt().execute().isSuccessful) 1 else 0
    }

    /**
     * Returns data only for a successful reply that carries data.
     */
    private fun <T> HttpResult<T>.dataOrThrow(): T {
        if (isSuccessful && data != null) return data
        // No response means the call never got a reply. The captured error is thrown, or an
        // IllegalStateException when there is none.
        if (response == null) throw error ?: IllegalStateException("no data")
        // Otherwise the server replied with an error or without data, and its code and message
        // become a DataCheckException.
        val info = HttpErrorUtil.getErrorInfo(this)
        throw DataCheckException(info.code, info.msg)
    }
}
