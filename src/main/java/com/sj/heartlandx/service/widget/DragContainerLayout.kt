/*
 * A FrameLayout whose children marked with the is_drag layout attribute can be dragged by touch
 * through ViewDragHelper. XML attributes are read into DragLayoutParams carrying the draggable
 * flag, and any other params are converted to that class when a child is added. The helper decides
 * interception and receives every touch event here, and computeScroll keeps its settling animation
 * running.
 */
package com.sj.heartlandx.service.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.WindowInsetsCompat
import androidx.customview.widget.ViewDragHelper
import com.sj.heartlandx.service.R

class DragContainerLayout : FrameLayout {

    // Children marked is_drag follow the finger.
    private val viewDragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // A child can be captured only if its params are DragLayoutParams with draggable true;
        // other children ignore the gesture.
        override fun tryCaptureView(child: View, pointerId: Int) = (child.layoutParams as? DragLayoutParams)?.draggable == true
        // The proposed position is returned as is, so a dragged child is not kept inside the
        // container's bounds.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = top
    })
    private val viewConfig: ViewConfiguration by lazy { ViewConfiguration.get(context) }
    private var maxTranslationZ = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returning false for other types makes ViewGroup convert them through generateLayoutParams
     * when a child is added, so every child holds DragLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is DragLayoutParams
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Only copies of DragLayoutParams keep draggable; every other branch starts at false.
        // FrameLayout params keep their gravity through the FrameLayout copy constructor, while
        // Relative and other margin params keep size and margins.
        return when (p) {
            is DragLayoutParams -> DragLayoutParams(p).apply { draggable = p.draggable }
            is FrameLayout.LayoutParams -> DragLayoutParams(p)
            is RelativeLayout.LayoutParams -> DragLayoutParams(p)
            is ViewGroup.MarginLayoutParams -> DragLayoutParams(p)
            else -> DragLayoutParams(p)
        }
    }
    override fun generateLayoutParams(attrs: AttributeSet?): DragLayoutParams {
        return DragLayoutParams(context, attrs).apply {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.DragContainerLayout_Layout
            ).apply {
                // Only is_drag from the DragContainerLayout_Layout styleable is read, and a
                // missing attribute leaves draggable false.
                for (i in 0 until indexCount) {
                    when (getIndex(i)) {
                        R.styleable.DragContainerLayout_Layout_is_drag -> {
                            draggable = getBoolean(getIndex(i), false)
                        }
                    }
                }
                // The TypedArray is recycled once the loop has read it.
                recycle()
            }
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        insets ?: return (super.onApplyWindowInsets(insets))
        WindowInsetsCompat.toWindowInsetsCompat(
            insets,
            null
        )
        return super.onApplyWindowInsets(insets)
    }

    enum class PinnedDirection {
        AUTO,
        LEFT,
        RIGHT
    }

    class DragLayoutParams : FrameLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(source: FrameLayout.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        var draggable = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view after the down event,
        // so the helper sees every move and up event.
        return true
    }

    val autoSlidePoint: Point? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only children present after inflation are scanned. Draggable ones are made clickable,
        // and the largest translationZ among them is kept in maxTranslationZ.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val layoutParams = child.layoutParams
            if (layoutParams is DragLayoutParams && layoutParams.draggable) {
                child.isClickable = true
                maxTranslationZ = Math.max(child.translationZ, maxTranslationZ)
            }
        }
    }

    override fun computeScroll() {
        // While the helper is still settling a view, invalidate requests another frame so the
        // motion continues.
        if (viewDragHelper.continueSettling(true)) {
            invalidate()
        }
    }
}
