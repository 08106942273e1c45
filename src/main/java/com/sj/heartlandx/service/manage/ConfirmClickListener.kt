/*
 * Confirm-button handler that calls dismiss and then close on the dialog in the shared reference,
 * and skips both while the reference is null.
 */
package com.sj.heartlandx.service.manage

import dialog.DialogController
import kotlin.jvm.internal.Ref
import oms.mmc.util.ThrottledClickListener

class ConfirmClickListener(
    @JvmField val dialogRef: Ref.ObjectRef<DialogController?>
) : ThrottledClickListener() {
    override fun onThrottledClick() {
        dialogRef.element?.dismiss()
        dialogRef.element?.close()
    }
}
