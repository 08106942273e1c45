/*
 * Single-column variant of the ad block binder: a vertical LinearLayoutManager stacks the entries,
 * and the decoration info is built without a span count but with the linear_vertical_type tag.
 */
package oms.mmc.bcpage.viewbinder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.internal.b_2.m
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel

class LinearAdBlockViewBinder(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config) {

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun createItemDecoration(item: AdBlockModel): AdBlockSpanInfo {
        return AdBlockSpanInfo(m(item.bottom), m(item.blockVerticalMargin), "linear_vertical_type")
    }
}
