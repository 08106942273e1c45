/*
 * Converts any Throwable into an AppCoreException, mostly one of the shared instances below.
 * AppGlobals.bridge gets the first chance to map the error. A DataCheckException is then passed
 * through unchanged. Otherwise the error is classified by type, with UNKNOWN_ERROR as the
 * fallback. The preset exceptions are built when the object is first used, so their messages come
 * from string resources read at that moment.
 */
package app.error

import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.velviria.app.core.R
import com.velviria.app.core.exception.AppCoreException
import com.velviria.app.core.exception.DataCheckException
import com.velviria.app.core.expansion.getStringRes
import app.config3.AppGlobals
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException

object ErrorMapper {

    /**
     * Code -1000 marks cancellation; the IO branch reuses it with a different message.
     */
    val CANCELLED_ERROR = AppCoreException(-1000, "任务取消")

    val UNKNOWN_ERROR = AppCoreException(code = 1002, message = getStringRes(R.string.base_http_unknown_error))

    val NETWORK_ERROR = AppCoreException(code = 1003, message = getStringRes(R.string.base_http_net_work_error))

    val SERVER_ERROR = AppCoreException(code = 1004, message = getStringRes(R.string.base_http_server_error))

    /**
     * PARSE_ERROR and BUSINESS_ERROR are DataCheckException instances carrying the server-error
     * text, so if mapped again they pass through step 2 unchanged.
     */
    val PARSE_ERROR = DataCheckException(1005, getStringRes(R.string.base_http_server_error))

    val BUSINESS_ERROR = DataCheckException(1006, getStringRes(R.string.base_http_server_error))

    /** For callers outside the object: ErrorMapper.toAppException(error). */
    @JvmStatic @JvmName("toAppExceptionOf")
    fun toAppException(error: Throwable): AppCoreException = error.toAppException()

    /**
     * 将任意 Throwable 转换为统一的 AppException
     */
    fun Throwable.toAppException(): AppCoreException {
        // 1. 优先尝试业务层映射
        AppGlobals.bridge?.translate(this)?.let { return it }

        // 2. 特殊情况：如果是 DataCheckException 本身，直接透传
        if (this is DataCheckException) return this

        // 3. 默认兜底
        var appException: AppCoreException = UNKNOWN_ERROR

        // Branch order matters: SocketTimeoutException, ConnectException and
        // MalformedJsonException are all IOException subclasses, so they must be matched before
        // the IO branch or they would land there; a type no branch matches, such as
        // IllegalArgumentException, keeps UNKNOWN_ERROR.
        when (this) {
            // --- A. 网络层异常 ---
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                appException = NETWORK_ERROR
            }

            // --- B. 数据解析异常 (序列化/反序列化错误) ---
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> {
                appException = PARSE_ERROR
            }

            is SocketException, is IOException -> {
                // Only the message text marks a cancelled call: a SocketException saying "Socket
                // closed" becomes code -1000 with "Http Canceled", while an IOException with a
                // null or other message becomes UNKNOWN_ERROR.
                val msg = message
                if (msg != null && (
                            msg.contains("Socket is closed") ||
                                    msg.contains("Socket closed") ||
                                    msg.contains("Canceled")
                            )
                ) {
                    appException = CANCELLED_ERROR.copy(message = "Http Canceled")
                } else {
                    // 普通 IO 异常
                    appException = UNKNOWN_ERROR
                }
            }
            // 取消
            is CancellationException -> {
                appException = CANCELLED_ERROR
            }
        }
        return appException

    }

}
