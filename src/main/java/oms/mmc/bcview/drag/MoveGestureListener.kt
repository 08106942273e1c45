/*
 * Turns single taps on a MoveFrameLayout into calls to its clickListener. onDown returns true so
 * that the detector keeps following the gesture.
 */
package oms.mmc.bcview.drag

import android.view.GestureDetector
import android.view.MotionEvent

class MoveGestureListener(val layout: MoveFrameLayout) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        layout.clickListener?.onClick(layout)
        return true
    }
}
