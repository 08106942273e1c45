/*
 * Shows a centered message dialog whose title, message and two button labels live as LiveData in a
 * fragment-scoped MessageViewModel, which the layout binds through setData. Callers configure it
 * with the setters, which write to the view model inside launchRepeatOnLifecycle at State.CREATED
 * rather than at call time. The click handlers set in onBindingCreated read the stored listeners,
 * run them and then dismiss the dialog.
 */
package com.sj.heartlandx.service.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.binding.BaseBindingDialog
import com.sj.heartlandx.service.R
import app.ui.layout.DialogMessageBinding
import kotlinx.serialization.json.internal.b_2
import app.adapter.ViewUtils.setOnClickAction

class MessageDialog : BaseBindingDialog<DialogMessageBinding>() {

    /**
     * Holds the listeners as well as the texts, so the click handlers run whatever the setters
     * last stored; a null listener means a click only dismisses.
     */
    internal class MessageViewModel : ViewModel() {
        val titleText = MutableLiveData<CharSequence?>()
        val messageText = MutableLiveData<CharSequence?>()
        val cancelText = MutableLiveData<CharSequence?>()
        val confirmText = MutableLiveData<CharSequence?>()

        var cancelListener: (() -> Unit)? = null
        var confirmListener: ((manager: FragmentManager, result: Bundle) -> Unit)? = null
    }

    private val viewModel by viewModels<MessageViewModel>()

    fun setTitle(title: String) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.titleText.value = title
        }
    }

    fun setMessage(message: String) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.messageText.value = message
        }
    }

    fun setCancelButton(
        cancel: String,
        onCancelListener: (() -> Unit)? = null
    ) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.cancelText.value = cancel
            viewModel.cancelListener = onCancelListener
        }
    }

    /**
     * The default label comes from R.string.service_confirm; the listener receives the parent
     * FragmentManager and the dialog's arguments.
     */
    fun setConfirmButton(
        confirm: CharSequence = b_2.n(R.string.service_confirm),
        onResultListener: ((manager: FragmentManager, result: Bundle) -> Unit)? = null
    ) {
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.confirmText.value = confirm
            viewModel.confirmListener = onResultListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_Base).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.decorView?.setPadding(b_2.m(32), 0, b_2.m(32), 0)
            // Full width, wrapped height and centered gravity are set on the attributes object,
            // which is then assigned back to the window so they take effect.
            window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                window!!.attributes = this
            }
        }
    }

    override fun onBindingCreated(binding: DialogMessageBinding) {
        setOnClickAction({
            // Each listener runs before dismiss(), while the fragment is still attached and
            // parentFragmentManager can be read.
            viewModel.cancelListener?.invoke()
            dismiss()
        }, binding.cancelView)
        setOnClickAction({
            // Without arguments an empty Bundle is passed, so the listener never receives null.
            viewModel.confirmListener?.invoke(parentFragmentManager, this.arguments ?: Bundle())
            dismiss()
        }, binding.confirmView)
    }

    override fun onBindingReady(binding: DialogMessageBinding) {
        binding.setData(viewModel)
    }
}
