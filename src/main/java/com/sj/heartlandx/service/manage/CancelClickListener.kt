/*
 * Cancel-button handler that closes whatever dialog the shared reference holds when clicked, and
 * does nothing while it is null.
 */
package com.sj.heartlandx.service.manage

import dialog.DialogController
import kotlin.jvm.internal.Ref
import oms.mmc.util.ThrottledClickListener

class CancelClickListener(
    @JvmField val dialogRef: Ref.ObjectRef<DialogController?>
) : ThrottledClickListener() {
    override fun onThrottledClick() {
        dialogRef.element?.close()
    }
}
