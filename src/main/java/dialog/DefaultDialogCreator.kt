/*
 * Shows or hides a single LoadingDialog per fragment manager, reusing the one already added under
 * TAG.
 */
package dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.velviria.app.core.api.DialogCreator
import com.velviria.app.core.dialog.LoadingDialog
import kotlinx.coroutines.Job

/**
 * The loading dialog LoadingViewModel shows by default: one LoadingDialog per fragment manager,
 * found again by its tag. cancelEnable lets the user cancel it.
 */
object DefaultDialogCreator : DialogCreator {

    private val TAG = LoadingDialog::class.java.name

    override fun showDialog(fragmentManager: FragmentManager, owner: LifecycleOwner, job: Job?, cancelEnable: Boolean, message: String?) {
        // After the state is saved, a fragment transaction would throw, so both show and dismiss
        // are skipped then.
        if (fragmentManager.isStateSaved) return
        // showNow commits at once, so a second call right after finds the dialog by its tag
        // instead of adding another.
        val dialog = fragmentManager.findFragmentByTag(TAG) as? LoadingDialog ?: LoadingDialog().also {
            it.showNow(fragmentManager, TAG)
        }
        // The message and the cancel flag apply to both a new dialog and a reused one.
        dialog.setMessage(message)
        dialog.setCancelEnable(cancelEnable)
    }

    override fun dismissDialog(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        (fragmentManager.findFragmentByTag(TAG) as? LoadingDialog)?.dismiss()
    }
}
