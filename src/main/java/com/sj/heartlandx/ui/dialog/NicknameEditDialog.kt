/*
 * Shows a full-width dialog anchored to the bottom of the screen for editing a nickname, and asks
 * for the soft keyboard to be visible. The nickname lives in a LiveData inside a nested ViewModel,
 * which the binding also receives as its callback. The "extra_data" argument seeds that LiveData
 * once, and the arguments are then cleared. Tapping the text field makes it focusable and opens
 * the keyboard, and an empty starting nickname triggers that tap on its own. Cancel dismisses with
 * no result.
 */
package com.sj.heartlandx.ui.dialog

import adapter.click
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.binding.BaseBindingDialog
import binding.BindingViewHolder
import com.sj.heartlandx.R
import ui.binding.NicknameEditBinding

class NicknameEditDialog : BaseBindingDialog<NicknameEditBinding>() {

    /**
     * viewModels() scopes the model to this dialog fragment, so the nickname stays in memory
     * across configuration changes while the dialog exists.
     */
    private val viewModel: NicknameViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // 底部铺满，底部显示
        dialog.window?.attributes?.let { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            // With this soft-input state, the window shows the keyboard as soon as it gains focus.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            // The edited params only take effect once they are written back to the window.
            dialog.window!!.attributes = layoutParams
        }
        return dialog
    }

    override fun onBindingReady(holder: NicknameEditBinding) {
        val binding = holder as NicknameEditBinding
        binding.callback = viewModel
        arguments?.let {
            viewModel.nickname.value = it.getString("extra_data")
        }
        // After the arguments are cleared, a later run of this method on the same instance skips
        // the seeding above. The LiveData then keeps its current value instead of being reset to
        // the original argument.
        arguments = null
        binding.tvRandom.click {
            // 点击可编辑昵称
            binding.tvRandom.isFocusable = true
            binding.tvRandom.isFocusableInTouchMode = true
            binding.tvRandom.requestFocus()
            val inputManager = binding.tvRandom.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.tvRandom, InputMethodManager.SHOW_IMPLICIT)
        }
        // isNullOrEmpty covers both a missing argument (null) and an empty string. performClick
        // runs the listener registered just above, so that registration must come before this
        // check.
        if (viewModel.nickname.value.isNullOrEmpty()) {
            binding.tvRandom.performClick()
        }
        binding.tvCancel.click {
            dismiss()
        }
        binding.tvConfirm.click {
            // The typed nickname goes back to the opener (DialogCallback case 5) under "extra_data".
            dismissWithResult(Bundle().apply { putString("extra_data", viewModel.nickname.value) })
        }

    }

    /**
     * The model starts with no value in nickname, so confirm returns null unless the argument or
     * the binding sets it.
     */
    class NicknameViewModel : ViewModel() {
        val nickname: MutableLiveData<String?> = MutableLiveData()
    }

}
