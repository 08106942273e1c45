package app.counter

/**
 * 计数器
 */
data class DeltaCounter(var count: Int = 0)
