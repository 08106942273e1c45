/*
 * Inflates a card for each CommonResourceData item, forces its width to itemWidth, binds the data
 * and sets a click action built from the item.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.ui.fragment.ResourceClickHandler
import ui.binding.ResourceImageBinding

/**
 * Resource image card, itemWidth pixels wide; a tap runs the resource's action.
 */
class ResourceItemBinder(val itemWidth: Int) : BindingItemBinder<CommonResourceData, ResourceImageBinding>(0) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ResourceImageBinding =
        ResourceImageBinding.inflate(inflater, parent, false)

    override fun bindItem(binding: ResourceImageBinding, item: CommonResourceData, vh: BindingViewHolder) {
        // The root's layout params are edited and then reassigned so the view lays out again. The
        // width is set on every bind because holders are reused.
        binding.root.layoutParams = binding.root.layoutParams.apply { width = itemWidth }
        binding.setResource(item)
        // A new handler is set on every bind, so a recycled card runs the action of the item it
        // now shows.
        ViewUtils.setOnClickAction(ResourceClickHandler(item, 0), binding.root)
    }
}
