/*
 * Supplies a fresh BaseMultiDialogManager.Builder on each call; the model, config and activity are
 * fixed at construction, and the builder comes back unchanged whether or not the model is null.
 */
package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCModel

class ShowDialogInnerAction(
    private val dialogModel: BCModel?,
    private val config: BCDialogConfig,
    private val activity: FragmentActivity
) : () -> BaseMultiDialogManager.Builder {
    override fun invoke(): BaseMultiDialogManager.Builder {
        val builder = BaseMultiDialogManager.Builder()
        if (dialogModel != null) {
            dialogModel.data?.isClickIntercept
        }

        return builder
    }
}
