package oms.mmc.bcpage.util

import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * Has the same moreViewDelegate shape and empty body as InternalMoreViewDelegateRef: the delegate
 * list passes through unchanged, leaving only the built-in binders registered.
 */
object ToViewDelegateRef : (FragmentActivity, MutableList<ItemViewBinder<AdBlockModel, *>>) -> Unit {
    override fun invoke(
        activity: FragmentActivity,
        delegates: MutableList<ItemViewBinder<AdBlockModel, *>>
    ) {
        // No extra delegates by default.
    }

}
