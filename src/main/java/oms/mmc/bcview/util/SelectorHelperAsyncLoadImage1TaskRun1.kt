/*
 * Stores the loaded normal-state drawable, which may be null, in the shared ref before marking the
 * owning task complete, so the drawable is in place first.
 */
package oms.mmc.bcview.util

import android.graphics.drawable.Drawable
import kotlin.jvm.internal.Ref

internal class SelectorHelperAsyncLoadImage1TaskRun1(
    private val normal: Ref.ObjectRef<Drawable?>,
    private val owner: oms.mmc.bcview.util.SelectorHelperAsyncLoadImage1
) : (Drawable?) -> Unit {
    override fun invoke(element: Drawable?) {
        normal.element = element
        owner.complete()
    }
}
