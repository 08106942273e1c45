package oms.mmc.bcpage.util

import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * Serves as a moreViewDelegate that leaves the list untouched, so only the six built-in
 * AdBlockModel binders get registered and any class linker used with it has to return one of
 * those.
 */
object  InternalMoreViewDelegateRef : (FragmentActivity, MutableList<ItemViewBinder<AdBlockModel, *>>) -> Unit {
    override fun invoke(
        activity: FragmentActivity,
        delegates: MutableList<ItemViewBinder<AdBlockModel, *>>
    ) {
        // No extra delegates by default.
    }
}
