package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import dialogconfig.BCDialogConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.BCModel

class ShowDialogAction(
    private val activity: FragmentActivity,
    private val config: BCDialogConfig,
) : (BCModel?) -> Unit {
    /**
     * The model may be null, matching the function type this class implements.
     */
    override fun invoke(dialogModel: BCModel?) {
        val code = BaseMultiDialogManager.DEFAULT_CODE
        throw NullPointerException()
    }
}
