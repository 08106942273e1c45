package app.model2

/**
 * 时间记录
 */
class TimeHolder {
    /**
     * 时间戳
     */
    var timestamp: Long = 0
}
