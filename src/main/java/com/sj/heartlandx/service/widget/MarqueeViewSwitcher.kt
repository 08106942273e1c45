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

    /**
     * Defaults to 0.
     */
    var intervalTime = DEFAULT_VALUE.toLong()
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private val dataObserver = DataObserver()

    // 子View下标对应的ViewHolder
    private val viewHolders = SparseArray<RecyclerView.ViewHolder>()

    /**
     * setAdapter must be called before attaching; otherwise adapter!! throws.
     */
    override fun onAttachedToWindow() {
        // A single holder is created only when there are no children, and it is stored under index
        // 0.
        if (childCount == 0) {
            val holder = adapter!!.createViewHolder(this, 0)
            viewHolders.put(childCount, holder)
            addView(holder.itemView)
        }

        // Registering the same observer twice throws IllegalStateException. A repeat attach hits
        // this, and the error is logged and ignored.
        try {
            adapter!!.registerAdapterDataObserver(dataObserver)
        } catch (e: IllegalStateException) {
            LogUtil.d("AlmanacViewSwitcher", "DataObserver已经注册过，不需要重复注册")
        }

        if (adapter!!.itemCount > 0) {
            bindDisplayedChild()
        }

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Clears views and holders so that the next attach builds a holder from the new adapter.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        this.adapter = adapter
        removeAllViews()
        viewHolders.clear()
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
            super.showNext()
            bindDisplayedChild()
        }
    }

    override fun showPrevious() {
        if (adapter != null) {
            super.showPrevious()
            bindDisplayedChild()
        }
    }

    // 将当前显示的子View与适配器数据绑定
    private fun bindDisplayedChild() {
        val adapter = adapter ?: return
        // The displayed child index is both the holder key and the adapter position. Children with
        // no holder, or indices past itemCount, stay unbound.
        val holder = viewHolders.get(displayedChild) ?: return
        if (displayedChild < adapter.itemCount) {
            adapter.bindViewHolder(holder, displayedChild)
        }
    }

    private inner class DataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            bindDisplayedChild()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
