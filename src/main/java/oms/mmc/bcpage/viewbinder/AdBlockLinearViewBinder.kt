/*
 * Lays out an ad block's content items in one horizontal row that scrolls in normal order. Items
 * wrap their width instead of matching the parent. The decoration gets the bottom spacing, the
 * horizontal margin and the linear_horizontal_type tag.
 */
package oms.mmc.bcpage.viewbinder

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.internal.b_2
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel

class AdBlockLinearViewBinder(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config) {
    override fun getItemWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    override fun createItemDecoration(item: AdBlockModel): AdBlockSpanInfo {
        return AdBlockSpanInfo(b_2.m(item.bottom), b_2.m(item.blockHorizontalMargin), "linear_horizontal_type")
    }
}
