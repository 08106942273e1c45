/*
 * Abstract base for dialog managers, with the constant DEFAULT_CODE and a nested Builder whose
 * mutable dialogs list holds ManagedDialog entries.
 */
package oms.mmc.fastdialog.check

abstract class BaseMultiDialogManager {
    companion object {
        const val DEFAULT_CODE = 0

        private val dialogMap = HashMap<Any, Any>()
    }

    class Builder {
        val dialogs = ArrayList<ManagedDialog>()
    }
}
