package oms.mmc.bcpage.viewbinder

import androidx.recyclerview.widget.RecyclerView
import oms.mmc.repository.dto.model.AdEmptyModel
import oms.mmc.bcpage.R

/**
 * Inflates a fixed layout and binds nothing; the item object is ignored.
 */
class AdEmptyBlockViewBinder(type: Int) : AdItemViewBinder<AdEmptyModel, RecyclerView.ViewHolder>(type) {
    override fun h(): Int {
        return R.layout.item_ad_empty_block
    }

    override fun b(
        holder: RecyclerView.ViewHolder,
        `object`: AdEmptyModel
    ) {
        // The empty block only takes up space; there is nothing to bind.
    }
}
