/*
 * A no-argument function that dismisses its DialogFragment each time it is invoked.
 */
package com.sj.heartlandx.ui.vm

import androidx.fragment.app.DialogFragment

/**
 * Closes the dialog once the action it started has finished.
 */
class DismissDialogAction(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
