package app.online

import java.util.Calendar

object DateConstants {
    /** The birthday a new login gets when its profile has none (2001-09-09, in milliseconds). */
    const val DEFAULT_BIRTHDAY_MILLIS: Long = 1_000_000_000_000L

    const val DEFAULT_FLAG: Int = 0

    /**
     * 1990-01-01 00:00:00 对应的时间戳（毫秒）。
     */
    @JvmField
    val EPOCH_1990_MILLIS: Long = Calendar.getInstance().apply {
        // clear() resets seconds and millis to zero; the instant still depends on the device time
        // zone.
        clear()
        set(Calendar.YEAR, 1990)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
    }.timeInMillis
}
