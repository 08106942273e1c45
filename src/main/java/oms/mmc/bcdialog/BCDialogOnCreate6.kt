package oms.mmc.bcdialog

import android.view.View

/**
 * Throws NullPointerException if the dialog's config is still null when invoked.
 */
internal class BCDialogOnCreate6(private val dialog: BCDialog) : (View) -> Unit {
    override operator fun invoke(it: View) {
        dialog.config!!
    }
}
