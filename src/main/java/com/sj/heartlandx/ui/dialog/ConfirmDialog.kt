/*
 * Shows a centred confirm dialog that cannot be cancelled and reports the user's choice through
 * dismissWithResult. onCreateDialog sets up the window first, and onBindingReady then wires both
 * buttons to put a Boolean under extra_data: true for confirm, false for cancel.
 */
package com.sj.heartlandx.ui.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import adapter.click
import androidx.core.os.bundleOf
import app.binding.BaseBindingDialog
import com.sj.heartlandx.R
import ui.binding.PrivacyConfirmBinding
import kotlinx.serialization.json.internal.b_2

class ConfirmDialog : BaseBindingDialog<PrivacyConfirmBinding>() {

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = android.app.Dialog(requireActivity(), R.style.Dialog_Base)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.decorView?.setPadding(b_2.m(25), 0, b_2.m(25), 0)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dialog.window!!.attributes = this
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onBindingReady(binding: PrivacyConfirmBinding) {
        // With setCanceledOnTouchOutside(false), neither back nor an outside tap closes the
        // dialog, so it only closes through a button that sends a result.
        setCancelable(false)

        binding.confirmButton.click { dismissWithResult(bundleOf("extra_data" to true)) }

        binding.cancelButton.click { dismissWithResult(bundleOf("extra_data" to false)) }
    }
}
