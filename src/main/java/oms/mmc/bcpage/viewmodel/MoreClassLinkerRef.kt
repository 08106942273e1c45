/*
 * Maps every AdBlockModel to the LinearAdBlockViewBinder class, whatever its fields hold, acting
 * as a function from a block to the binder class that draws it.
 */
package oms.mmc.bcpage.viewmodel

import com.drakeet.multitype.ItemViewBinder as b_2
import kotlin.reflect.KClass
import oms.mmc.bcpage.viewbinder.LinearAdBlockViewBinder
import oms.mmc.repository.dto.model.AdBlockModel

internal class MoreClassLinkerRef(receiver: BaseBCPageViewModel) : (AdBlockModel) -> KClass<out b_2<AdBlockModel, *>> {
    var receiver: BaseBCPageViewModel = receiver
    override fun invoke(item: AdBlockModel): KClass<LinearAdBlockViewBinder> {
        return LinearAdBlockViewBinder::class
    }
}
