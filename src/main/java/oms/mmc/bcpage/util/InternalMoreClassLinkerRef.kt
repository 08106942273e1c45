package oms.mmc.bcpage.util

import com.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass
import oms.mmc.bcpage.viewbinder.LinearAdBlockViewBinder
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * Serves as a moreClassLinker that links every block, whatever its layoutType, to
 * LinearAdBlockViewBinder, a binder BCPageCommonHelper always registers.
 */
object InternalMoreClassLinkerRef : (AdBlockModel) -> KClass<out ItemViewBinder<AdBlockModel, *>> {
    override fun invoke(item: AdBlockModel): KClass<out ItemViewBinder<AdBlockModel, *>> {
       return LinearAdBlockViewBinder::class
    }
}
