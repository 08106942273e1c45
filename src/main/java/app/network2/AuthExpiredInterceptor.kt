/*
 * OkHttp interceptor that passes each request on and inspects HTTP 401 replies for a business code
 * in the JSON body. The body is peeked, so the caller still gets the original response unread.
 * Codes 300114 and 300117 log out, open home and toast the server message; 300116 logs out and
 * closes all activities.
 */
package app.network2

import app.startup.MainApplication
import com.google.gson.reflect.TypeToken
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.service.manage.AppActivityManager
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.service.manage.ServiceLoginManage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 登录过期处理 Intercept 拦截器
 */
class AuthExpiredInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs on OkHttp's calling thread, so the toast is posted to the main thread.
        // With no Accept-Encoding header, OkHttp asks for gzip and unzips transparently, so the
        // peeked body is plain text.
        val response = chain.proceed(
            chain.request().newBuilder()
                .removeHeader("Accept-Encoding")
                .removeHeader("accept-encoding")
                .build()
        )
        try {
            // A rebuilt copy that shares the same body; only its status and body are read here.
            val response1 = response.newBuilder().build()
            // Only 401 replies are examined; every other status is returned untouched.
            if (401 == response1.code) {
                // Null for a missing or empty body, and for JSON that fails to parse.
                val body: BaseData<*>? = try {
                    // 读取响应体副本，原始响应体留给调用方
                    val bodyString = response1.body?.let { response1.peekBody(Long.MAX_VALUE).string() }
                    if (!bodyString.isNullOrEmpty()) {
                        // Gson maps the text onto BaseData using the generic type captured by
                        // BaseDataTypeToken.
                        GsonHelper.gson.fromJson<BaseData<*>?>(
                            bodyString,
                            BaseDataTypeToken().type
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // A null body, or any code not listed here, falls through with no action.
                when (body?.code) {
                    "300114", "300117" -> {
                        val context = MainApplication.getInstance()
                        ServiceLoginManage.logout(context)
                        NavigationHelper.openHome(context)
                        // body is non-null in this branch because its code matched.
                        android.os.Handler(android.os.Looper.getMainLooper()).post { body.message.showToast() }
                    }

                    "300116" -> {
                        val context = MainApplication.getInstance()
                        ServiceLoginManage.logout(context)
                        AppActivityManager.finishAllActivities(context)
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure in parsing, logout or navigation never replaces the response; it is still
            // returned below.
            e.printStackTrace()
        }
        return response
    }

    /**
     * Subclassing TypeToken keeps the BaseData<Any> type argument available to Gson at runtime.
     */
    class BaseDataTypeToken : TypeToken<BaseData<Any>>()
}
