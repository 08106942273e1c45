/*
 * Shows a BCDialog for a BCModel: the stored config and activity, plus the first entry of the
 * model's data list, are set on a new dialog, which is then shown.
 */
package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import oms.mmc.bcdialog.BCDialog
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCModel

class ShowDialogAction(
    private val activity: FragmentActivity,
    private val config: BCDialogConfig,
) : (BCModel?) -> Unit {
    override fun invoke(dialogModel: BCModel?) {
        val code = BaseMultiDialogManager.DEFAULT_CODE
        // The page's first ad shows in a BCDialog; no ad, no dialog
        val data = dialogModel?.data?.list?.firstOrNull() ?: return
        // The fields are set inside also, before show(), so the dialog already holds config,
        // activity and data when show runs.
        BCDialog(activity).also {
            it.config = config
            it.activity = activity
            it.data = data
        }.show()
    }
}
