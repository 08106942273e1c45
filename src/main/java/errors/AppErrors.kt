package errors

import com.velviria.app.core.exception.AppCoreException
import com.velviria.app.core.exception.DataCheckException

/**
 * The app layer's fixed errors; callers copy one with their own message where they have one.
 */
object AppErrors {
    /** The server's answer carried no usable data. */
    @JvmField
    val DATA_ERROR = DataCheckException(1006, "数据异常，请稍后重试")

    /** The answer could not be read. */
    @JvmField
    val PARSE_ERROR = DataCheckException(1005, "数据解析失败")

    /** A list request came back empty. */
    @JvmField
    val NO_DATA = DataCheckException(1007, "暂无数据")

    /** The user's info is missing from the answer. */
    @JvmField
    val INFO_DATA_NOT_FOUND = DataCheckException(1008, "未获取到用户信息")

    /** A pay request failed. */
    @JvmField
    val requestError = AppCoreException(1004, "请求失败，请稍后重试")

    /** Logging in failed. */
    @JvmField
    val loginError = AppCoreException(1009, "登录失败")
}
