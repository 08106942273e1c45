/*
 * Shows a centred, title-less, wrap-content loading dialog that cannot be dismissed by touching
 * outside, with an optional message line. The message is kept in a field so that setMessage can be
 * called before the view exists. onViewCreated replays it into the binding once inflated, and
 * later calls update the view directly.
 */
package com.velviria.app.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.velviria.app.core.R
import app.ui.layout.DialogLoadingBinding

class LoadingDialog : BaseCoreDialog() {

    private var binding: DialogLoadingBinding? = null

    /**
     * Holds the last message set, so a call made before the view is inflated is not lost.
     */
    private var message: CharSequence? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_Core_Loading).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.decorView?.setPadding(0, 0, 0, 0)
            getWindow()?.apply {
                val lp = attributes ?: return@apply
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                attributes = lp
            }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoadingBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setMessage(message)
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        binding?.apply {
            this.message.text = message
            // A null or empty message hides the text view, so no blank line takes space.
            val visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            this.message.visibility = visibility
        }
    }
}
