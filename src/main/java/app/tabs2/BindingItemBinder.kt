/*
 * Adapts ViewBinding to MultiType item binders. onCreateViewHolder takes a binding from the
 * subclass's createBinding, wraps its root in a BindingViewHolder and stores the binding there.
 * Every bind then goes through bindHolder, which casts that stored binding to B and passes it to
 * bindItem. After bindItem, bindHolder reads the owning adapter; if it is a MarkerItemBinder, a
 * click action is set on the item view through ViewUtils. A failed adapter lookup counts as no
 * adapter.
 */
package app.tabs2

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder
import app.adapter.ViewUtils

/**
 * 自定义绑定Item视图
 * */
abstract class BindingItemBinder<T, B: ViewBinding>(
    layoutRes: Int = 0,
): ItemViewBinder<T, app.tabs2.BindingViewHolder>() {
    final override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val itemBinding = createBinding(inflater,parent)
        val root = itemBinding.root
        val holder = BindingViewHolder(root).apply {
            // 创建后未被使用
            SparseArray<Any>()
            SparseArray<Any>()
            binding = itemBinding
        }
        return holder
    }

    @SuppressWarnings("all")
    final override fun onBindViewHolder(vh: app.tabs2.BindingViewHolder, item: T) {
        bindHolder(vh,item)
    }

    final override fun onViewAttachedToWindow(vh: app.tabs2.BindingViewHolder) {
        val itemBinding = vh.binding as B
    }

    final override fun onViewDetachedFromWindow(vh: app.tabs2.BindingViewHolder) {
        val itemBinding = vh.binding as B
    }

    @SuppressWarnings("all")
    fun bindHolder(vh: app.tabs2.BindingViewHolder, item: T) {
        // The holder must have come from onCreateViewHolder, which sets binding. Otherwise this cast fails.
        val binding = vh.binding as B
        bindItem(binding, item,vh)
        // 取不到适配器时不设置点击
        val action = try {
            adapter
        } catch (e:Throwable) {
            null
        }
        // Any other adapter type, or no adapter, leaves the item view's click handling unchanged.
        if(action is MarkerItemBinder) {
            val itemView = vh.itemView
            ViewUtils.setOnClickAction({ }, itemView)
        }
    }

    @SuppressWarnings("all")
    abstract fun bindItem(binding: B,item:T,vh: app.tabs2.BindingViewHolder)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): B
}
