/*
 * Creates one process-wide scheduler in init from Modifier2's pool sizes, keep-alive time and
 * name, and IoDispatcher reuses that same scheduler. close always throws, because the shared
 * scheduler must outlive any caller. U returns this dispatcher itself unless the requested
 * parallelism is below the core pool size.
 */
package app.dispatch2

import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.v_2

/**
 * Dispatcher reported as "Dispatchers.Default", backed by a shared [CoroutineScheduler].
 */
internal object DefaultDispatcher : SchedulerDispatcher() {
    override fun U(parallelism: Int): v_2 {
        // parallelism at or above the core pool size uses this dispatcher directly
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        return if (parallelism >= Modifier2.corePoolSize) this else super.U(parallelism)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"

    /**
     * init fills the lateinit scheduler before any dispatch can happen.
     */
    init {
        scheduler = CoroutineScheduler(
            Modifier2.corePoolSize,
            Modifier2.maxPoolSize,
            Modifier2.idleWorkerKeepAliveNs,
            Modifier2.defaultSchedulerName,
        )
    }
}
