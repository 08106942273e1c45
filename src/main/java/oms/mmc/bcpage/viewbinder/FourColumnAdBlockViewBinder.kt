/*
 * Four-column grid variant of the ad block binder: it supplies a 4-span GridLayoutManager and
 * decoration info built from the block's bottom and blockVerticalMargin.
 */
package oms.mmc.bcpage.viewbinder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.internal.b_2.m
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel

class FourColumnAdBlockViewBinder(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config) {

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 4)
    }

    override fun createItemDecoration(item: AdBlockModel): AdBlockSpanInfo {
        // The 4 repeats the grid's span count, so change both together.
        return AdBlockSpanInfo(m(item.bottom), 4, m(item.blockVerticalMargin))
    }
}
