/*
 * For a non-null model, keeps the entries of model.data whose isEnableType is true; a null model
 * does nothing.
 */
package oms.mmc.bcdialog

import oms.mmc.repository.dto.model.AdDataModel

internal class BCListDialogOnLoadData11(private val dialog: BCListDialog) : (AdDataModel?) -> Unit {
    override operator fun invoke(model: AdDataModel?) {
        if (model != null) {
            val enabledList = model.data.filter { it.isEnableType }
        }
    }
}
