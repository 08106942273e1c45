/*
 * Function object that, when invoked, removes its dialog from the given Builder's dialogs list.
 */
package oms.mmc.fastdialog.check

internal class RemoveDialogAction(
    private val builder: BaseMultiDialogManager.Builder,
    private val dialog: ManagedDialog
) : () -> Unit {
    override operator fun invoke() {
        // ArrayList.remove drops only the first equal entry and does nothing when the dialog is
        // absent.
        builder.dialogs.remove(dialog)
    }
}
