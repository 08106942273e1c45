/*
 * Sets the submit and cancel click handlers of a picker dialog's layout once it is bound.
 */
package com.sj.heartlandx.service.manage

import android.view.View
import app.callback.ViewClickCallback
import com.sj.heartlandx.service.R
import kotlin.jvm.internal.Ref
import pickerwidget.PickerDialog

/**
 * Wires the location picker layout: submit hands the picked indexes on and closes, cancel closes
 * and calls onDismiss. The dialog is read from dialogRef at click time, as it is set after build.
 */
class LocationPickerLayoutListener(
    private val onDismiss: () -> Unit,
    private val dialogRef: Ref.ObjectRef<out PickerDialog<*>>,
) : ViewClickCallback {

    override fun onViewClick(view: View?) {
        view?.findViewById<View>(R.id.btnSubmit)?.setOnClickListener {
            // returnData runs before dismiss, while the dialog still shows; a ref that is still
            // null makes submit do nothing.
            dialogRef.element?.returnData()
            dialogRef.element?.dismiss()
        }
        view?.findViewById<View>(R.id.btnCancel)?.setOnClickListener {
            dialogRef.element?.dismiss()
            // onDismiss runs on cancel only, and runs even when the ref is still null.
            onDismiss()
        }
    }
}
