/*
 * Gives every service picker the same behaviour: a tap outside the sheet cancels it, and the
 * window behind is dimmed to half.
 */
package com.sj.heartlandx.service.manage

import pickerwidget.PickerDialog

/** The look shared by the service picker dialogs. */
object PickerDialogStyles {

    /** Dims what lies behind the picker, and a tap outside closes it. */
    @JvmStatic
    fun applyDefaultStyle(dialog: PickerDialog<*>) {
        dialog.dialog.setCanceledOnTouchOutside(true)
        dialog.dialog.window?.setDimAmount(0.5f)
    }
}
