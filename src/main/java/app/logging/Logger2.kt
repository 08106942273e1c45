/*
 * Both debug and error logging route to AppLogger.log under the same tag.
 */
package app.logging

/**
 * 日志管理
 *
 */
interface Logger2 {

    /**
     * 调试日志
     */
    fun logDebug(func: () -> Unit) {
        AppLogger.log("AppLogger", func)
    }

    /**
     * 错误日志
     */
    fun logError(func: () -> Unit) {
        AppLogger.log("AppLogger", func)
    }
}
