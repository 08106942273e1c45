/*
 * Callback that receives a model and caches its list on SelectorHelper. For the item at the given
 * index, it loads two images into refs that ButtonStateStyler reads when it styles the button. The
 * img field must hold exactly two comma-separated URLs: the first fills the normal ref and the
 * second fills the checked ref. Both loaders are queued on one MultiAsyncTask batch before the
 * batch is started under its lock.
 */
package oms.mmc.bcview.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import app.image2.ImageLoader
import kotlin.jvm.internal.Ref
import oms.mmc.fast.base.util.MultiAsyncTask
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

private class SelectorHelperAddSelectorFromCache1(
    private val context: Context,
    private val index: Int,
    private val button: Button,
    private val imageLoader: ImageLoader
) : (BCModel?) -> Unit {
    override fun invoke(model: BCModel?) {
        // The cache is overwritten on every call, and it becomes null when the model or its data
        // is missing.
        SelectorHelper.bcDataCache = model?.data?.list
        val list = model?.data?.list
        if (list != null) {
            val data: BCData = list.getOrNull(index) ?: return
            if (data.img.isEmpty()) return
            val imageUrls = data.img.split(",")
            // For example, "a,b" yields two URLs and continues, while "a" or "a,b,c" returns with
            // nothing loaded.
            if (imageUrls.isNullOrEmpty() || imageUrls.size != 2) return
            // These refs are shared: the loaders write into them and the styler reads them.
            var drawableRef: Ref.ObjectRef<Drawable?> = Ref.ObjectRef<Drawable?>()
            var checkedRef: Ref.ObjectRef<Drawable?> = Ref.ObjectRef<Drawable?>()
            val task = MultiAsyncTask(
                MultiAsyncTask.InvokeMode.ASYNC,
                ButtonStateStyler(drawableRef, checkedRef, data, this.index, this.button)
            )
            val task1 = oms.mmc.bcview.util.SelectorHelperAsyncLoadImage1(
                imageLoader, this.context, imageUrls, drawableRef
            )
            // Sub-tasks can only be queued before the batch has been started
            if (!task.started) {
                task1.parent = task
                task1.callback = task.callback
                task.taskList.add(task1)
            }
            val task2 = oms.mmc.bcview.util.SelectorHelperAsyncLoadImage2(
                imageLoader, this.context, imageUrls, checkedRef
            )
            if (!task.started) {
                task2.parent = task
                task2.callback = task.callback
                task.taskList.add(task2)
            }
            // Start the batch: SYNC runs only the first queued task, ASYNC runs all of them at once
            synchronized(task.lock) {
                task.started = true
                // The counter is reset under the lock before any queued thread is started.
                task.finishedCount = 0
                if (task.taskList.isNotEmpty()) {
                    when (task.invokeMode) {
                        MultiAsyncTask.InvokeMode.SYNC -> Thread(task.taskList.pollFirst()).start()
                        MultiAsyncTask.InvokeMode.ASYNC -> for (queued in task.taskList) {
                            Thread(queued).start()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
