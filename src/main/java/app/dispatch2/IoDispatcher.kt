/*
 * Hands every block to DefaultDispatcher's scheduler with true as the first flag; R and S differ
 * only in the last flag, so both dispatchers share one thread pool. U keeps this dispatcher for
 * parallelism at or above Modifier2.maxPoolSize.
 */
package app.dispatch2

import kotlin.coroutines.e_2
import kotlinx.coroutines.v_2

/**
 * Dispatcher reported as "Dispatchers.IO"; it hands its blocks to the scheduler of [DefaultDispatcher].
 */
internal object IoDispatcher: v_2() {
    override fun R(context: e_2, block: Runnable): Unit =
        DefaultDispatcher.scheduler.b(
            block,
            true,
            false
        )

    override fun S(context: e_2, block: Runnable): Unit =
        DefaultDispatcher.scheduler.b(
            block,
            true,
            true
        )

    override fun U(parallelism: Int): v_2 {
        // A zero or negative level throws IllegalArgumentException.
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        return if (parallelism >= Modifier2.maxPoolSize) this else super.U(parallelism)
    }

    override fun toString(): String = "Dispatchers.IO"
}
