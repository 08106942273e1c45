/*
 * Queued task that loads the first URL, the normal-state image, through the image loader and hands
 * the result to a callback that stores it in the shared ref.
 */
package oms.mmc.bcview.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.image2.ImageLoader
import kotlin.jvm.internal.Ref
import oms.mmc.fast.base.util.MultiAsyncTask

class SelectorHelperAsyncLoadImage1(
    val imageLoader: ImageLoader,
    val context: Context,
    val imageUrls: List<String>,
    val drawableRef: Ref.ObjectRef<Drawable?>
) : MultiAsyncTask.QueuedTask() {
    override fun execute() {
        // The context must be an Activity or the cast throws.
        imageLoader.load(
            context as Activity, imageUrls[0],
            SelectorHelperAsyncLoadImage1TaskRun1(drawableRef, this)
        )
    }
}
