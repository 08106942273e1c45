/*
 * Shows a bottom dialog listing the meditation modes passed in its arguments and marks the one
 * equal to the current pick. The arguments are read into MeditateModeVm, which the binding then
 * shows. Tapping a row stores that mode as the pick and closes the dialog with it. The confirm
 * button closes the dialog with whatever pick the view model already holds. Both the incoming pick
 * and the result use the key "extra_picked_data".
 */
package com.sj.heartlandx.ui.dialog

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.ui.vm.MeditateModeVm
import ui.binding.MeditateModeDialogBinding as DialogMeditateModeBinding
import ui.binding.MeditateModeBinding as ItemMeditateModeBinding
import app.binding.BaseBindingDialog
import kotlinx.serialization.json.internal.b_2
import app.list.UiState
import adapter.click as onClickAction

class MeditateModePickerDialog : BaseBindingDialog<DialogMeditateModeBinding>() {
    private val viewModel3 by viewModels<MeditateModeVm>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a title-less dialog that spans the full width, wraps its height and sits at the
        // bottom; a tap outside cancels it.
        return Dialog(requireActivity(), R.style.Dialog_Bottom).apply {
             requestWindowFeature(Window.FEATURE_NO_TITLE)
             window?.decorView?.setPadding(b_2.m(0), 0, b_2.m(0), 0)
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                // Writing the attributes object back applies the width, height and gravity changes
                // to the window.
                window!!.attributes = this
            }
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onBindingReady(binding: DialogMeditateModeBinding) {
        bindButtons(binding)
        with(binding) {
            // The pick is null when there are no arguments or the key is absent. In that case
            // confirm returns a null mode.
            val picked = arguments?.let { BundleCompat.getSerializable(it, "extra_picked_data", MeditateMode::class.java) }
            val options =
                ArrayList(arguments?.let { BundleCompat.getSerializable(it, "extra_picked_options", Array<MeditateMode>::class.java) }?.asList().orEmpty())
            // The pick is set before the adapter is built because isSelected reads it when each
            // row binds.
            viewModel3.selectedMode = picked
            viewModel3.modes.value = options
            viewModel = viewModel3
            listener = UiState<Any>().apply {
                // Modes are matched with ==, so selection follows MeditateMode's equals.
                register(MeditateMode::class.java,
                    ModeAdapter(isSelected = { modeAt -> modeAt == viewModel3.selectedMode }, onItemClick = { modeAt ->
                        viewModel3.selectedMode = modeAt
                        dismissWithResult(bundleOf("extra_picked_data" to viewModel3.selectedMode))
                    })
                )
            }
        }
    }

    private fun bindButtons(binding: DialogMeditateModeBinding) {
        with(binding) {
            // Confirm hands back the pick held in the view model.
            textView.onClickAction {
                dismissWithResult(bundleOf("extra_picked_data" to viewModel3.selectedMode))
            }
        }
    }

     /**
      * Binds each mode row. isSelected decides the highlight at bind time, and onItemClick
      * receives the row's mode.
      */
     class ModeAdapter(
        val isSelected: (MeditateMode) -> Boolean,
        val onItemClick: (MeditateMode) -> Unit
    ) : BindingItemBinder<MeditateMode, ItemMeditateModeBinding>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemMeditateModeBinding = ItemMeditateModeBinding.inflate(inflater, parent, false)

        override fun bindItem(
            binding: ItemMeditateModeBinding,
            data: MeditateMode,
            holder: BindingViewHolder
        ) {
            with(binding) {
                mode = data
                // The highlight is computed only when the row binds. Nothing rebinds it
                // afterwards, and a row tap closes the dialog at once anyway.
                selected = isSelected(data)
                root.onClickAction {
                    onItemClick(data)
                }
            }
        }
    }

}
