/*
 * Base Runnable with a mutable time stamp and blocking flag; the no-argument constructor starts
 * them at 0 and false.
 */
package app.dispatch2

/**
 * A [Runnable] carrying a time stamp and a blocking marker.
 */
abstract class SchedulerTask(
    @JvmField
    var timeNanos: Long,
    @JvmField
    var isBlocking: Boolean,
): Runnable {
    constructor(): this(0L, false)
}
