/*
 * Adapts MultiType's ItemViewBinder to short hooks: onCreateViewHolder calls c() with the parent's
 * context, and onBindViewHolder calls b(). type is a fixed int given at construction.
 */
package oms.mmc.bcpage.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.AdBlockViewHolder
import com.drakeet.multitype.ItemViewBinder

/**
 * Base of the ad block binders: h() names the item layout, c() makes the holder (by default the
 * layout inflated into an AdBlockViewHolder, see f()) and b() binds one item.
 */
abstract class AdItemViewBinder<T, VH : RecyclerView.ViewHolder>(val type: Int) : ItemViewBinder<T, VH>() {
    abstract fun h(): Int

    open fun c(context: Context, group: ViewGroup): VH = f(context, group)

    /**
     * The cast is unchecked. A subclass whose VH is not an AdBlockViewHolder must override c(), or
     * a ClassCastException surfaces where the holder is used. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    @Suppress("UNCHECKED_CAST")
    fun f(context: Context, group: ViewGroup): VH =
        AdBlockViewHolder(LayoutInflater.from(context).inflate(h(), group, false)) as VH

    abstract fun b(holder: VH, item: T)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH = c(parent.context, parent)

    override fun onBindViewHolder(holder: VH, item: T) = b(holder, item)
}
