/*
 * Serves as a callback on a possibly null BCModel: each call makes a fresh
 * BaseMultiDialogManager.Builder and hands it to the callback given at construction.
 */
package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

class DialogCheckListAction(
    private val callback: (BaseMultiDialogManager.Builder) -> Unit,
    private val config: BCDialogConfig,
    private val filterHandler: (providerList: List<BCData>) -> Unit,
    private val activity: FragmentActivity,
) : (BCModel?) -> Unit {
    override fun invoke(dialogModel: BCModel?) {
        val builder = BaseMultiDialogManager.Builder()
        if (dialogModel != null) {
            dialogModel.data?.isClickIntercept
        }
        // The builder reaches the callback even when the model or its data is null, so callers
        // always get one.
        callback(builder)
    }
}
