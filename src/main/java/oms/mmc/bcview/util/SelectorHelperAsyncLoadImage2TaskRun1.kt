/*
 * Stores the loaded checked-state drawable, which may be null, in the shared ref before marking
 * the owning task complete, so the drawable is in place first.
 */
package oms.mmc.bcview.util

import android.graphics.drawable.Drawable
import kotlin.jvm.internal.Ref

internal class SelectorHelperAsyncLoadImage2TaskRun1(
    private val checked: Ref.ObjectRef<Drawable?>,
    private val owner: oms.mmc.bcview.util.SelectorHelperAsyncLoadImage2
) : (Drawable?) -> Unit {
    override fun invoke(element: Drawable?) {
        checked.element = element
        owner.complete()
    }
}
