/*
 * Wraps a plain Runnable as a SchedulerTask so it carries a time stamp and a blocking flag. run
 * delegates to the runnable, and toString shows its simple class name, c0_2.d of it, the time and
 * its blocking kind.
 */
package app.dispatch2

import kotlinx.coroutines.c0_2

internal class RunnableTask(
    @JvmField val runnable: Runnable,
    timeNanos: Long,
    isBlocking: Boolean,
): SchedulerTask(timeNanos, isBlocking) {
    override fun run(): Unit = runnable.run()
    override fun toString(): String =
        "Task[${runnable.javaClass.simpleName}@${c0_2.d(runnable)}, $timeNanos, " +
            if (isBlocking) "Blocking]" else "Non-blocking]"
}
