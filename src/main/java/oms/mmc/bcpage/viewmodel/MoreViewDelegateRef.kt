/*
 * A function of the activity and the list of block binders that leaves both untouched, so no
 * binders are added beyond those already listed.
 */
package oms.mmc.bcpage.viewmodel

import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewBinder as b_2
import oms.mmc.repository.dto.model.AdBlockModel

internal class MoreViewDelegateRef(receiver: BaseBCPageViewModel) : (FragmentActivity, List<b_2<AdBlockModel, *>>) -> Unit {
    var receiver: BaseBCPageViewModel = receiver
    override fun invoke(activity: FragmentActivity, list: List<b_2<AdBlockModel, *>>) {
        // moreViewDelegate adds no extra delegates
    }
}
