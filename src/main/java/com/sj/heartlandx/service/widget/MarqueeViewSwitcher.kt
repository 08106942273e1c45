/*
 * A two-child ViewSwitcher that shows one item at a time from a RecyclerView adapter. setAdapter
 * resets the children, holders and position, and the next attach creates the children and holders,
 * so setAdapter must be called before the view is attached. showNext and showPrevious move the
 * position around the item count, switch the child and bind the newly shown one. Adapter changes
 * rebind the child on screen, and each call that makes the view visible adds a MarqueeAnimListener
 * to the global layout.
 */
package com.sj.heartlandx.service.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import app.marquee.MarqueeAnimListener
import oms.mmc.util.LogUtil

class MarqueeViewSwitcher : ViewSwitcher {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var intervalTime = DEFAULT_VALUE.toLong()
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private val dataObserver = DataObserver()

    // 当前显示的数据位置
    private var position = 0

    // 子View下标对应的ViewHolder
    private val viewHolders = SparseArray<RecyclerView.ViewHolder>()

    override fun onAttachedToWindow() {
        // Two holders are created, one for each child, and each is stored under its child index.
        while (childCount < 2) {
            // Every holder is created with view type 0.
            val holder = adapter!!.createViewHolder(this, 0)
            viewHolders.put(childCount, holder)
            addView(holder.itemView)
        }

        // Registering the same observer twice throws IllegalStateException; a repeat attach
        // reaches this path, and it is only logged.
        try {
            adapter!!.registerAdapterDataObserver(dataObserver)
        } catch (e: IllegalStateException) {
            LogUtil.d("AlmanacViewSwitcher", "DataObserver已经注册过，不需要重复注册")
        }

        // With an empty adapter nothing is bound until onChanged fires.
        if (adapter!!.itemCount > 0) {
            bindDisplayedChild()
        }

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        this.adapter = adapter
        // The children and holders for the new adapter are built only on the next attach.
        removeAllViews()
        viewHolders.clear()
        position = 0
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            viewTreeObserver.addOnGlobalLayoutListener(
                MarqueeAnimListener(
                    this,
                    this
                )
            )

        }
    }

    override fun showNext() {
        if (adapter != null) {
            val count = adapter!!.itemCount
            // With 3 items, position 2 becomes 0. With 0 items the position is left unchanged, but
            // the child still switches.
            if (count > 0) position = (position + 1) % count
            super.showNext()
            // Binding runs after super has changed displayedChild, so the newly shown child
            // receives the new position's data.
            bindDisplayedChild()
        }
    }

    override fun showPrevious() {
        if (adapter != null) {
            val count = adapter!!.itemCount
            // Adding count before the modulo keeps the result non-negative: position 0 with 3
            // items gives (0 - 1 + 3) % 3 = 2.
            if (count > 0) position = (position - 1 + count) % count
            super.showPrevious()
            bindDisplayedChild()
        }
    }

    // 将当前显示的子View与适配器数据绑定
    private fun bindDisplayedChild() {
        val adapter = adapter ?: return
        // The displayed child index is the holder key; the tracked position is the adapter position.
        // Children with no holder, or positions past itemCount, stay unbound.
        val holder = viewHolders.get(displayedChild) ?: return
        if (position < adapter.itemCount) {
            adapter.bindViewHolder(holder, position)
        }
    }

    private inner class DataObserver : RecyclerView.AdapterDataObserver() {

        /**
         * Only whole-data changes rebind the shown child; range notifications keep the base
         * class's empty handlers.
         */
        override fun onChanged() {
            bindDisplayedChild()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
