package errors

import com.velviria.app.core.exception.AppCoreException
import com.velviria.app.core.exception.DataCheckException

/**
 * The core layer's fixed errors.
 */
object CoreErrors {
    /** The server's answer failed the business check; its own code and message replace these when present. */
    @JvmField
    val dataCheckError = AppCoreException(1006, "数据异常，请稍后重试")

    /** The server's answer could not be read. */
    @JvmField
    val ERROR_PARSER = DataCheckException(1005, "数据解析失败")
}
