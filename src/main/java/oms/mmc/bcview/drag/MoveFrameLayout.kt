/*
 * A frame layout that the user can drag inside its parent and that, when released, glides to the
 * nearer side edge. A tap, rather than a drag, reaches clickListener instead. onMeasure caches the
 * parent's size and padding, and onTouchEvent then uses them to bound each move. The IsDrag and
 * IsAttach attributes switch off dragging and snapping, and both default to true.
 */
package oms.mmc.bcview.drag

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import oms.mmc.bcview.R

open class MoveFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Parent size and padding, copied on every measure so that the drag bounds follow changes to
     * the parent's layout.
     */
    private var parentW: Int = 0
    private var parentH: Int = 0

    private var paddingLeft: Int = 0
    private var paddingRight: Int = 0
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0

    /**
     * Extra gap kept from the left and right edges only; the vertical bounds ignore it.
     */
    private var edgeMargin: Float = 0f

    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    private var dragged: Boolean = false

    var clickListener: View.OnClickListener? = null

    private val parentLocation = intArrayOf(0, 0)

    var isAttach: Boolean = true
    var isDrag: Boolean = true

    private val gestureListener: GestureDetector

    val interpolator: DecelerateInterpolator = DecelerateInterpolator()

    init {
        val ta = context.obtainStyledAttributes(attrs,R.styleable.MoveFrameLayout)
        isAttach = ta.getBoolean(R.styleable.MoveFrameLayout_IsAttach,true)
        isDrag = ta.getBoolean(R.styleable.MoveFrameLayout_IsDrag,true)
        ta.recycle()

        gestureListener = GestureDetector(context, MoveGestureListener(this))
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentView = parent as? ViewGroup
        if (parentView != null) {
            parentView.getLocationOnScreen(parentLocation)
            parentH = parentView.measuredHeight
            parentW = parentView.measuredWidth
            paddingLeft = parentView.paddingLeft
            paddingRight = parentView.paddingRight
            paddingTop = parentView.paddingTop
            paddingBottom = parentView.paddingBottom
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if(isDrag) {
            val parent = this.parent
            // Stops the parent from intercepting, so a scrolling container cannot take over the
            // gesture while the view is being dragged.
            parent.requestDisallowInterceptTouchEvent(true)

            val eventX = event.x
            val eventY = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragged = false
                    touchDownX = eventX
                    touchDownY = eventY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = eventX - touchDownX
                    val dy = eventY - touchDownY
                    if (!dragged) {
                        // Movement counts as a drag once the finger is 2 px from the down point.
                        // With dx = dy = 1 the distance is 1.41, so it stays a tap, while dx = 3
                        // makes it a drag. Once set, it stays set until the next down.
                        dragged = Math.sqrt((dy * dy + dx * dx).toDouble()) >= 2.0
                    }
                    // event.x is measured relative to the view, which moves with the finger, so dx
                    // is the step since the last move and touchDownX needs no update.
                    val newX = x + dx
                    val newY = y + dy
                    val minX = paddingLeft + edgeMargin
                    val maxX = parentW - width - paddingRight - edgeMargin
                    val minY = paddingTop.toFloat()
                    val maxY = (parentH - height).toFloat() - paddingBottom
                    // Example: with parentW 1080, width 200 and no padding or margin, maxX is 880.
                    // So newX 950 is clamped to 880, and -20 is clamped to 0.
                    val validX = if (newX < minX) minX else minOf(newX, maxX)
                    val validY = if (newY < minY) minY else minOf(newY, maxY)
                    x = validX
                    y = validY
                }
                // Snapping runs after taps as well as drags, and it animates only x, over 400 ms.
                MotionEvent.ACTION_UP -> if (isAttach) {
                    // Snap to the nearer horizontal edge of the parent
                    val centerX = parentW / 2f
                    val rawX = event.rawX
                    if (rawX <= centerX) {
                        animate()
                            .setInterpolator(interpolator)
                            .setDuration(400L)
                            .x(paddingLeft + edgeMargin)
                            .start()
                    } else {
                        animate()
                            .setInterpolator(interpolator)
                            .setDuration(400L)
                            .x(parentW - width - paddingRight - edgeMargin)
                            .start()
                    }
                }
            }
        }

        // A drag consumes the event without passing it to the detector, so a drag never counts as
        // a tap. Otherwise the detector decides.
        return if (dragged) dragged else gestureListener.onTouchEvent(event)
    }
}
