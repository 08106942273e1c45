/*
 * Binds a dialog's content view: it sets the title and attaches confirm and cancel listeners. Both
 * listeners share one dialog reference and read it only when clicked, so it can be filled after
 * binding.
 */
package com.sj.heartlandx.service.manage

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.callback.ViewClickCallback
import dialog.DialogController
import com.sj.heartlandx.service.R
import kotlin.jvm.internal.Ref

class DialogPlainBinder(
    @JvmField val title: String?,
    @JvmField val dialogRef: Ref.ObjectRef<DialogController?>
) : ViewClickCallback {
    override fun onViewClick(view: View?) {
        // A null view skips every step, and a missing view id skips only its own step.
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        view?.findViewById<AppCompatTextView>(R.id.tvConfirm)?.setOnClickListener(ConfirmClickListener(dialogRef))
        view?.findViewById<AppCompatTextView>(R.id.tvCancel)?.setOnClickListener(CancelClickListener(dialogRef))
    }
}
