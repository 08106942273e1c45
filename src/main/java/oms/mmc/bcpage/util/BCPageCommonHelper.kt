/*
 * Registers the item binders a BC page list uses on a MultiTypeAdapter: empty blocks get one
 * binder, and ad blocks are routed by layoutType to one of six built-in binders or, for any other
 * value, to a binder the caller picks. The caller's moreViewDelegate may append binders to the
 * list before it is registered, and moreClassLinker chooses among them.
 */
package oms.mmc.bcpage.util

import oms.mmc.repository.dto.model.AdEmptyModel
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass
import com.drakeet.multitype.MultiTypeAdapter
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.AdBannerViewBinder
import oms.mmc.bcpage.viewbinder.AdBlockGridViewBinder
import oms.mmc.bcpage.viewbinder.AdBlockLinearViewBinder
import oms.mmc.bcpage.viewbinder.AdEmptyBlockViewBinder
import oms.mmc.bcpage.viewbinder.FourColumnAdBlockViewBinder
import oms.mmc.bcpage.viewbinder.LinearAdBlockViewBinder
import oms.mmc.bcpage.viewbinder.TwoColumnAdBlockViewBinder
import oms.mmc.repository.dto.model.AdBlockModel

internal object BCPageCommonHelper {


    /**
     * inner layout type from 0-5
     * custom layout type from 6-Int.MAX_VALUE
     */
    fun registerBCPageCommonViewBinder(
        activity: FragmentActivity,
        adapter: MultiTypeAdapter,
        config: BCPageConfig,
        moreViewDelegate: (activity: FragmentActivity, delegates: MutableList<ItemViewBinder<AdBlockModel, *>>) -> Unit,
        moreClassLinker: ((item: AdBlockModel) -> KClass<out ItemViewBinder<AdBlockModel, *>>)?,
    ) {
        adapter.register(AdEmptyModel::class.java, AdEmptyBlockViewBinder(1))
        // Opens a one-to-many registration for AdBlockModel that the to and withKotlinClassLinker
        // calls below complete.
        val builder = adapter.register(AdBlockModel::class.java)
        val viewDelegates: MutableList<ItemViewBinder<AdBlockModel, *>> = arrayListOf()
        viewDelegates.add(LinearAdBlockViewBinder(activity, config))
        viewDelegates.add(TwoColumnAdBlockViewBinder(activity, config))
        viewDelegates.add(FourColumnAdBlockViewBinder(activity, config))
        viewDelegates.add(AdBannerViewBinder(1).apply {
            this.activity = activity
            this.config = config
        })
        viewDelegates.add(AdBlockGridViewBinder(activity, config))
        viewDelegates.add(AdBlockLinearViewBinder(activity, config))
        // Runs after the six built-ins are added, so any extra binders are appended and registered
        // in the same to call.
        moreViewDelegate(activity, viewDelegates)
        // For example, layoutType 3 links to AdBannerViewBinder, while 7 or -1 falls to else,
        // where moreClassLinker must be non-null (the !! throws otherwise) and must return the
        // class of a binder present in viewDelegates.
        builder.to(*viewDelegates.toTypedArray())
            .withKotlinClassLinker { _, item ->
                when (item.layoutType) {
                    0 -> LinearAdBlockViewBinder::class
                    1 -> TwoColumnAdBlockViewBinder::class
                    2 -> FourColumnAdBlockViewBinder::class
                    3 -> AdBannerViewBinder::class
                    4 -> AdBlockGridViewBinder::class
                    5 -> AdBlockLinearViewBinder::class
                    else -> moreClassLinker!!.invoke(item)
                }
            }
    }
}
