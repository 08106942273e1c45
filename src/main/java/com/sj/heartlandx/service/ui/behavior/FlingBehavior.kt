/*
 * Extends AppBarLayout's stock behavior so that a fling arriving outside an accepted nested scroll
 * cannot move the bar, and so that a new touch stops any bar fling already running.
 * onStartNestedScroll records in nestedScrollActive whether the parent accepted the scroll, and
 * onNestedPreScroll reads that flag to swallow non-touch deltas. onInterceptTouchEvent clears the
 * flag on ACTION_DOWN, after it reaches the superclass's private fling runnable and scroller
 * through the reflection helpers in the companion.
 */
package com.sj.heartlandx.service.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

@Suppress("LeakingThis")
class FlingBehavior(context: Context, attr: AttributeSet?) :
    AppBarLayout.Behavior(context, attr) {

    /**
     * True only between an accepted onStartNestedScroll and the next ACTION_DOWN; while it is
     * false, non-touch pre-scroll deltas are consumed here.
     */
    private var nestedScrollActive = false

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        var tempDy = dy
        // Example: with the flag false, TYPE_NON_TOUCH and dy = 40, consumed[1] becomes 40 and
        // super sees dy 0, so the bar stays put; touch scrolls pass through unchanged.
        if (!nestedScrollActive && type == ViewCompat.TYPE_NON_TOUCH) {
            if (tempDy != 0) {
                consumed[1] = tempDy
                tempDy = 0
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, tempDy, consumed, type)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
        target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        // The superclass decides acceptance, and storing its answer lets later pre-scroll calls
        // know whether this scroll was taken.
        nestedScrollActive = super.onStartNestedScroll(
            parent, child, directTargetChild, target, nestedScrollAxes, type
        )
        return nestedScrollActive
    }

    //region fix scroller停止
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Only the start of a new gesture stops a fling; every other action goes straight to the
        // superclass.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            try {
                val flingRunnableField = getFlingRunnableField()
                flingRunnableField?.isAccessible.let { flingRunnableField?.isAccessible = true }
                val scrollerField = getScrollerField()
                scrollerField?.isAccessible.let { scrollerField?.isAccessible = true }

                // Both fields are read from this instance; a null runnable or scroller means
                // nothing is running, so that step is skipped.
                val flingRunnable = flingRunnableField?.get(this) as Runnable?
                val mScroller = scrollerField?.get(this) as OverScroller?
                if (flingRunnable != null) {
                    // Removing the posted runnable from the bar stops further fling frames, and
                    // setting the field to null clears the superclass's reference to it.
                    child.removeCallbacks(flingRunnable)
                    flingRunnableField?.set(this, null)
                }
                if (mScroller != null && !mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            // The reset runs even when reflection fails, so flings are swallowed again until a new
            // nested scroll is accepted.
            nestedScrollActive = false
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    private companion object {

        @Throws(NoSuchFieldException::class)
        fun getScrollerField(): Field? {
            var result: Field? = null
            try {
                result = FlingBehavior::class.java.superclass!!.superclass!!.getDeclaredField("mScroller")
            } catch (e: NoSuchFieldException) {
            }

            if (result == null) {
                try {
                    result = FlingBehavior::class.java.superclass!!.superclass!!.superclass!!.getDeclaredField("scroller")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
            return result
        }

        @Throws(NoSuchFieldException::class)
        fun getFlingRunnableField(): Field? {
            var result: Field? = null
            try {
                result = FlingBehavior::class.java.superclass!!.superclass!!.getDeclaredField("mFlingRunnable")
            } catch (e: NoSuchFieldException) {
            }

            if (result == null) {
                try {
                    result =
                        FlingBehavior::class.java.superclass!!.superclass!!.superclass!!.getDeclaredField("flingRunnable")
                } catch (e: Throwable) {
                }

            }
            return result
        }
    }
    //endregion
}
