/*
 * A one-argument View callback bound to a drag config, one ad entry and the drag view it belongs
 * to.
 */
package oms.mmc.bcview.drag

import android.view.View
import config.BCDragConfig
import oms.mmc.repository.dto.model.BCData

private class DragNextViewLambda(private val config: BCDragConfig, private val data: BCData, private val view: BCDragView) :
    kotlin.Function1<View, kotlin.Unit> {

    override fun invoke(it: View) {
        throw NullPointerException()
    }
}
