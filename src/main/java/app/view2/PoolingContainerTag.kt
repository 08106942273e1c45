/*
 * Per-view list of pooling-container listeners, stored in a view tag.
 */
package app.view2

import androidx.customview.poolingcontainer.PoolingContainerListener

class PoolingContainerTag {
    val listeners = ArrayList<PoolingContainerListener>()
}
