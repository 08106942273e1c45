package app.datapoint

/**
 * 基础 DataPoint
 */
data class DataPointAtTime(
    /** 时间  */
    var time: Long = 0,

    /** 数值  */
    var dataPoint: Float = 0f,
)
