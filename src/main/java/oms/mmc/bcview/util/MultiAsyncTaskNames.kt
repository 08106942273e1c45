/*
 * Each property is an alias over a MultiAsyncTask member with no storage of its own. Writing
 * started, finishedCount or parent therefore changes scheduled, completedCount or owner directly.
 */
package oms.mmc.bcview.util

import oms.mmc.fast.base.util.MultiAsyncTask

// The names SelectorHelperAddSelectorFromCache1 gives MultiAsyncTask's members: the batch's queue,
// mode, start flag and count, and a queued task's owning batch (which holds the callback).
internal var MultiAsyncTask.started: Boolean
    get() = scheduled
    set(value) { scheduled = value }
internal val MultiAsyncTask.taskList get() = pendingTasks
internal val MultiAsyncTask.invokeMode get() = mode
internal var MultiAsyncTask.finishedCount: Int
    get() = completedCount
    set(value) { completedCount = value }
internal var MultiAsyncTask.QueuedTask.parent: MultiAsyncTask?
    get() = owner
    set(value) { owner = value }
/**
 * The callback is read through owner, so a task with no parent yields null.
 */
internal var MultiAsyncTask.QueuedTask.callback: ButtonStateStyler?
    get() = owner?.callback
    // A queued task reports to its owner's callback (set through parent); nothing of its own to set.
    set(@Suppress("UNUSED_PARAMETER") value) {}
