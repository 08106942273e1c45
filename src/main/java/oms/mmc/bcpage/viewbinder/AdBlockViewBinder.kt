/*
 * Base binder for ad blocks whose contents sit in a nested RecyclerView. A bind first runs the
 * inherited title binding, then sets the list's side margins and replaces its decoration. It then
 * installs a new layout manager and a MultiTypeAdapter holding the block's ads. Subclasses choose
 * the layout manager, the decoration and the item width.
 */
package oms.mmc.bcpage.viewbinder

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.internal.b_2
import app.viewholder.AdBlockViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

abstract class AdBlockViewBinder(activity: FragmentActivity, config: BCPageConfig) : BaseAdBlockTitleViewBinder(1) {

    /**
     * Fills the inherited fields from the constructor; bindTitle later reads both with !!, so they
     * must be non-null.
     */
    init {
        this.activity = activity
        this.config = config
    }
    override fun h(): Int {
        return R.layout.item_ad_block
    }

    override fun c(context: Context, parent: ViewGroup): AdBlockViewHolder {
        return super.f(context, parent)
    }

    override fun b(
        holder: AdBlockViewHolder,
        item: AdBlockModel
    ) {
        // All binding work happens in bindTitle.
        bindTitle(holder as AdBlockViewHolder, item as AdBlockModel)
    }

    override fun bindTitle(holder: AdBlockViewHolder, item: AdBlockModel) {
        super.bindTitle(holder, item)
        val rv = holder.getView<RecyclerView>(R.id.vAdBlockRv)
        if (rv.layoutParams != null && rv.layoutParams is LinearLayout.LayoutParams) {
            val itemLayoutParams = rv.layoutParams as LinearLayout.LayoutParams
            itemLayoutParams.leftMargin = b_2.m(item.left)
            itemLayoutParams.rightMargin = b_2.m(item.right)
        }
        // Holders are recycled, so decorations from an earlier bind are cleared before this item's
        // one is added; otherwise spacing would stack. Removing index 0 decorationCount times
        // clears them all; for example, 2 decorations take two removals.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(createItemDecoration(item))
        } else {
            val decorationCount = rv.itemDecorationCount
            var i = 0
            while (i < decorationCount) {
                rv.removeItemDecorationAt(0)
                i++
            }
            rv.addItemDecoration(createItemDecoration(item))
        }
        // A new manager and adapter are made on every bind, so a recycled holder keeps nothing
        // from the previous block.
        rv.layoutManager = createLayoutManager()
        val sAdapter = MultiTypeAdapter()
        // Each content binder gets the whole block and the item width, which is MATCH_PARENT
        // unless a subclass overrides it.
        sAdapter.register(AdContentModel::class.java, AdBlockContentViewBinder(activity!!, config!!, item, getItemWidth()))
        rv.adapter = sAdapter
        // With a null adList the adapter keeps its default empty items.
        item.adList?.let { sAdapter.items = it }
    }

    open fun getItemWidth(): Int {
        return RecyclerView.LayoutParams.MATCH_PARENT
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createItemDecoration(item: AdBlockModel): AdBlockSpanInfo
}
