package oms.mmc.bcdialog

import android.view.View

/**
 * Throws NullPointerException if the dialog's config is still null when invoked; else hands the ad to
 * config.onAdClick and dismisses the dialog.
 */
internal class BCDialogOnCreate6(private val dialog: BCDialog) : (View) -> Unit {
    override operator fun invoke(it: View) {
        dialog.config!!
        // A tap on the ad hands it to the page (config.onAdClick) and closes the dialog
        dialog.config?.onAdClick?.invoke(dialog.data)
        dialog.dismiss()
    }
}
