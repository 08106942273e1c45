/*
 * Shows a full-width dialog at the bottom of the screen whose layout is bound to a
 * RecordMarriageEditVm scoped to this dialog. All of the wiring happens in onBindingCreated.
 * There, the binding receives the view model, and the model is registered with LoadingViewModel
 * together with this dialog.
 */
package com.sj.heartlandx.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import app.binding.BaseBindingDialog
import binding.BindingViewHolder
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.vm.RecordMarriageEditVm
import ui.binding.AddMarriageRecordDialogBinding

class RecordMarriageEditDialog : BaseBindingDialog<AddMarriageRecordDialogBinding>() {

    /**
     * viewModels() ties the model to this dialog fragment, so every binding it creates shares the
     * same instance.
     */
    private val viewModel: RecordMarriageEditVm by viewModels()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Removing the decor view's padding lets the MATCH_PARENT width actually reach both screen
        // edges.
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // 底部铺满，底部显示
        dialog.window?.attributes?.let { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialog.window!!.attributes = layoutParams
        }
        return dialog
    }

    override fun onBindingCreated(holder: AddMarriageRecordDialogBinding) {
        val binding = holder as AddMarriageRecordDialogBinding
        binding.viewModel = viewModel
        // Registration receives both the model and this dialog, so the model's loading handling is
        // linked to this particular dialog instance.
        LoadingViewModel.registerLoadingDialog(viewModel, this)
    }

    override fun onBindingReady(holder: AddMarriageRecordDialogBinding) {
        holder as AddMarriageRecordDialogBinding
    }
}
