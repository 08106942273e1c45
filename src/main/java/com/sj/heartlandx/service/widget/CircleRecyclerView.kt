/*
 * A horizontal, wrapping carousel that keeps one item centered and reports it as the selection.
 * While the user scrolls, children are dimmed unless they cover the view's center. When motion
 * stops, the child nearest the center is smoothly centered and selected, which sets isChecked on
 * each TagItem and notifies the listener. Calls to scrollToPosition set targetPosition so that the
 * idle state that follows skips this snap pass. The inner layout manager places children by hand
 * so that the last item is followed by the first, and it sets the initial selection on first
 * layout.
 */
package com.sj.heartlandx.service.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import com.drakeet.multitype.MultiTypeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.diary.TagBinder

class CircleRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    private var onItemSelectedListener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }
    /**
     * Selected adapter position. It is -1 (NO_POSITION) until the first layout with children sets
     * it, and it goes back to -1 when the adapter is empty.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    /**
     * Non-NO_POSITION only between a programmatic scrollToPosition and the next idle state, which
     * consumes it once.
     */
    private var targetPosition = RecyclerView.NO_POSITION

    //滑动速度缩放比例
    private val flingScale = 0.5f

    /**
     * Never attached to this view; it is used only to find the child nearest the center when
     * scrolling stops.
     */
    private val snapHelper = LinearSnapHelper()

    init {
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = CenterLayoutManager() // 设置为居中
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = layoutManager ?: return
                    // The idle state after a programmatic scroll only refreshes alpha, with
                    // animation, and clears the flag.
                    if (targetPosition != RecyclerView.NO_POSITION) {
                        targetPosition = RecyclerView.NO_POSITION
                        updateItemAlpha(true)
                        return
                    }
                    // Example: if the child for position 4 straddles the center, it is made
                    // opaque, smoothly centered and selected. smoothScrollToPosition already calls
                    // updateSelection(4), so the next call sees no change.
                    val snapView = snapHelper.findSnapView(layoutManager) ?: return
                    val targetPosition = lm.getPosition(snapView)
                    snapView.alpha = 1f
                    smoothScrollToPosition(targetPosition)
                    updateSelection(targetPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, so the dimming follows the center without animation.
                updateItemAlpha(false)
            }
        })
    }

    // 更新选中位置并刷新弹窗中的表情与标题
    fun updateSelection(newPosition: Int) {
        // Repeating the current position does nothing. A change rewrites isChecked on every
        // TagItem in a MultiTypeAdapter and then calls the listener.
        if (currentPosition != newPosition) {
            currentPosition = newPosition
            (adapter as? MultiTypeAdapter)?.items?.forEachIndexed { index, tagItem ->
                (tagItem as? TagBinder.TagItem)?.isChecked = index == newPosition
            }
            // The owner (the mood dialog) shows the mood at newPosition.
            onItemSelectedListener?.onItemSelected(newPosition)
        }
    }

    // 更新子View透明度
    fun updateItemAlpha(isAnimation: Boolean) {
        (layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            for (i in 0 until layoutManager.childCount) {
                layoutManager.getChildAt(i)?.let { child ->
                    val childLeft = child.left
                    val childRight = child.right
                    // A child is opaque only when the view's center lies in its [left, right)
                    // range. For example, with width 1080 the center is 540, so a child spanning
                    // 500..700 gets 1f and one spanning 700..900 gets 0.3f.
                    val parentCenter = width / 2
                    // 父布局中心落在子View范围内则完全不透明，否则半透明
                    val alpha = if (childLeft <= parentCenter && parentCenter < childRight) {
                        1f
                    } else {
                        0.3f  // 非中心项透明度
                    }
                    // Alpha is set at once in both modes; with isAnimation the animator then
                    // targets the same value over 10 ms.
                    child.alpha = alpha
                    if (isAnimation) {
                        child.animate().alpha(alpha).setDuration(10L).start()
                    }
                }
            }
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only horizontal velocity is scaled, so 4000 px/s becomes 2000 and a fling travels less
        // far before the idle snap.
        val scaledVelocityX = (velocityX * flingScale).toInt()
        return super.fling(scaledVelocityX, velocityY)
    }

    fun getCurrentPosition(): Int {
        // Clamps to 0..itemCount, so the initial -1 is read as 0.
        return Math.max(
            0,
            Math.min(currentPosition, adapter?.itemCount ?: 0)
        ) // 边界检查
    }

    override fun scrollToPosition(position: Int) {
        (layoutManager as? LinearLayoutManager)?.let {
            adapter?.let { adapter ->
                val newPosition = Math.max(0, Math.min(position, adapter.itemCount - 1))
                targetPosition = newPosition
                it.scrollToPosition(newPosition)
                smoothScrollToPosition(newPosition)
            }
        }
    }

    override fun smoothScrollToPosition(position: Int) {
        (layoutManager as? LinearLayoutManager)?.let {
            // Every position change ends here: the selection is updated before any motion starts,
            // and then a CenterSmoothScroller carries the item to the center.
            adapter?.let { adapter ->
                val newPosition = Math.max(0, Math.min(position, adapter.itemCount - 1))
                // 更新选中项
                updateSelection(newPosition)
                // 使用自定义平滑滚动
                val smoothScroller = CenterSmoothScroller(context)
                smoothScroller.targetPosition = newPosition
                it.startSmoothScroll(smoothScroller)
            }
        }
    }

    // 自定义平滑滚动器
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        //每像素耗时放大倍数（越大滚动越慢）
        private val speedScale = 3f

        /**
         * Ignores snapPreference and returns the shift that puts the child's center on the box
         * center. For example, a view at 100..300 (center 200) in a box 0..1080 (center 540) gives
         * 340.
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int,
            boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            val viewCenter = (viewEnd - viewStart) / 2 + viewStart
            val boxCenter = (boxEnd - boxStart) / 2 + boxStart
            return boxCenter - viewCenter
        }

        /**
         * For example, a base of 0.1 ms per pixel becomes 0.3 ms, so a 340 px move takes about 102
         * ms instead of 34.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 原始的每像素滚动耗时
            val originalSpeed = super.calculateSpeedPerPixel(displayMetrics)
            // 放大每像素耗时
            return originalSpeed * speedScale
        }
    }

    /**
     * The first layout is the stock linear one, but horizontal scrolling adds and recycles
     * children by hand so that positions wrap around both ends.
     */
    inner class CenterLayoutManager : LinearLayoutManager(context, HORIZONTAL, false) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
            // With no items, nothing is laid out and currentPosition is reset, so the next layout
            // that has data runs the initial selection again.
            if (itemCount <= 0) {
                // 没有数据时重置状态
                currentPosition = -1
                return
            }
            if (state == null || state.isPreLayout) return // 跳过预布局阶段

            // On the first layout with children, currentPosition is set to INITIAL_POSITION before
            // scrolling. updateSelection therefore sees no change, and the listener is not called
            // for that initial item.
            super.onLayoutChildren(recycler, state)

            // 初始设置中心项
            if (layoutManager?.let { lm ->
                    currentPosition == -1 && lm.childCount > 0  // 需要初始化
                } == true) {
                // 设置初始选中位置
                currentPosition = INITIAL_POSITION

                // 滚动到初始位置并确保它居中
                scrollToPosition(currentPosition)
            }
        }

        /**
         * Before moving, this adds at most one child on the side that content is coming from, when
         * the edge child no longer reaches that edge. It then shifts all children by -dx and
         * recycles those that left on the other side. It returns dx unchanged, so there is no end
         * to stop at.
         */
        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
            // 在滚动方向一侧循环补充子View
            recycler?.let { rec ->
                val type = dx > 0
                var viewActual = dx

                if (type) {
                    // 向左滚动，添加新项到右侧
                    val lastView = getChildAt(childCount - 1) ?: return 0
                    val lastPos = getPosition(lastView)

                    if (lastView.right <= width) {
                        // With 10 items, a last child at position 9 is followed by 0; any other
                        // position is followed by lastPos + 1.
                        val nextPos = if (lastPos == itemCount - 1) 0 else lastPos + 1
                        val nextView = rec.getViewForPosition(nextPos).also { addView(it) } // 直接重用而不设动画
                        measureChildWithMargins(nextView, 0, 0)
                        val width = getDecoratedMeasuredWidth(nextView)
                        val height = getDecoratedMeasuredHeight(nextView)
                        val left = lastView.right
                        // The new child sits flush against the right side of the last child, with
                        // its top at 0.
                        layoutDecorated(nextView, left, 0, left + width, height)
                    }
                } else {
                    // 向右滚动，添加新项到左侧
                    val firstView = getChildAt(0) ?: return 0
                    val firstPos = getPosition(firstView)

                    if (firstView.left >= 0) {
                        // With 10 items, a first child at position 0 is preceded by 9.
                        val prevPos = if (firstPos == 0) itemCount - 1 else firstPos - 1
                        val prevView = rec.getViewForPosition(prevPos).also { addView(it, 0) } // 直接重用而不设动画
                        measureChildWithMargins(prevView, 0, 0)
                        val width = getDecoratedMeasuredWidth(prevView)
                        val height = getDecoratedMeasuredHeight(prevView)
                        val right = firstView.left
                        layoutDecorated(prevView, right - width, 0, right, height)
                    }
                }

                if (viewActual == 0) return 0

                // 移动所有子View
                offsetChildrenHorizontal(-viewActual)

                // 回收屏幕外的子View
                if (rec != null) {
                    // When content moves left (dx > 0), children entirely left of 0 are recycled;
                    // when it moves right, children whose left edge is past the width are
                    // recycled.
                    for (i in 0 until childCount) {
                        getChildAt(i)?.let { child ->
                            if (type) {
                                if (child.right < 0) removeAndRecycleView(child, rec)
                            } else {
                                if (child.left > width) removeAndRecycleView(child, rec)
                            }
                        }
                    }
                }

                return viewActual
            } ?: run {
                return 0
            }
        }

        // 直接返回true，允许水平滚动
        override fun canScrollHorizontally() = true

        // 处理平滑滚动
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?, state: RecyclerView.State?,
            position: Int
        ) {
            // Sends RecyclerView.smoothScrollToPosition requests to the view's centering scroller,
            // which also updates the selection.
            this@CircleRecyclerView.smoothScrollToPosition(position)
        }

        // 生成默认布局参数
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {
        // 初始选中位置
        const val INITIAL_POSITION = 0
    }
}
