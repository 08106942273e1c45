/*
 * Finds or lazily creates the listener holder kept in a view's tag. On release, it walks the root
 * and all its descendants and calls every listener in each view's holder.
 */
package app.view2

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object PoolingContainerUtil {
    val poolingListenerHolderTag = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTag = R.id.is_pooling_container_tag

    fun releasePoolingContainers(root: View) {
        for (view in root.allViews) {
            // Going through the getter also attaches an empty holder to any view that had none.
            val listeners = getPoolingContainerListenerHolder(view).listeners
            // Walks from the highest index down to 0, so removing the current entry does not shift
            // entries still to be visited.
            for (i in listeners.lastIndex downTo 0) {
                listeners[i].onRelease()
            }
        }
    }

    fun getPoolingContainerListenerHolder(view: View): PoolingContainerTag {
        var result = view.getTag(poolingListenerHolderTag) as PoolingContainerTag?

        if (result == null) {
            result = PoolingContainerTag()
            // Stores the new holder so that later calls on the same view return the same list.
            view.setTag(poolingListenerHolderTag, result)
        }

        return result
    }
}
