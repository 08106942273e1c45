/*
 * Lays out an ad block's content items in a three-column grid. It supplies AdBlockViewBinder with
 * a GridLayoutManager and a span decoration built from the block's bottom spacing, the same column
 * count of 3 and its vertical margin.
 */
package oms.mmc.bcpage.viewbinder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.internal.b_2
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel

class AdBlockGridViewBinder(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config) {
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 3)
    }

    override fun createItemDecoration(item: AdBlockModel): AdBlockSpanInfo {
        return AdBlockSpanInfo(b_2.m(item.bottom), 3, b_2.m(item.blockVerticalMargin))
    }
}
