/*
 * Function object that keeps a dialog manager and a FragmentActivity and is typed to yield a
 * BaseMultiDialogManager.Builder when invoked with no arguments.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity

internal class CreateDialogCheckAction(
    private val manager: BaseDialogManager,
    private val activity: FragmentActivity
) : () -> BaseMultiDialogManager.Builder {
    override operator fun invoke(): BaseMultiDialogManager.Builder {
        throw NullPointerException()
    }
}
