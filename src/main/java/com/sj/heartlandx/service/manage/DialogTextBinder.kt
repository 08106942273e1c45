/*
 * Binds a dialog's content view like the plain binder, but also puts custom text on the confirm
 * button. Both listeners share one dialog reference and read it only when clicked, so the dialog
 * can be set after the view is bound.
 */
package com.sj.heartlandx.service.manage

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.callback.ViewClickCallback
import dialog.DialogController
import com.sj.heartlandx.service.R
import kotlin.jvm.internal.Ref

class DialogTextBinder(
    @JvmField val title: String?,
    @JvmField val confirmText: String?,
    @JvmField val dialogRef: Ref.ObjectRef<DialogController?>
) : ViewClickCallback {
    override fun onViewClick(view: View?) {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        // The confirm label and listener are applied only if tvConfirm exists in the view.
        view?.findViewById<AppCompatTextView>(R.id.tvConfirm)?.apply {
            text = confirmText
            setOnClickListener(ConfirmClickListener(dialogRef))
        }
        view?.findViewById<AppCompatTextView>(R.id.tvCancel)?.setOnClickListener(CancelClickListener(dialogRef))
    }
}
