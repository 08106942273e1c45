package app.dispatch2

import kotlinx.coroutines.internal.i_2

/**
 * Queue holding [SchedulerTask]s.
 */
internal class TaskQueue : i_2<SchedulerTask>()
