/*
 * Sends blocks from R and S to one CoroutineScheduler through CoroutineScheduler.c, passing 6 and
 * 2 respectively; both overrides are final. The scheduler is lateinit, so a subclass must assign
 * it before the first dispatch.
 */
package app.dispatch2

import kotlin.coroutines.e_2
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.v0_2

/**
 * Dispatches execution onto Scheduler
 */
internal open class SchedulerDispatcher: v0_2() {
    lateinit var scheduler: CoroutineScheduler

    final override fun R(context: e_2, block: Runnable): Unit =
        CoroutineScheduler.c(scheduler, block, 6)

    final override fun S(context: e_2, block: Runnable): Unit =
        CoroutineScheduler.c(scheduler, block, 2)
}
