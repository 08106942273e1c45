/*
 * Shows a centered, wrap-sized loading dialog with an optional message, which a tap outside does
 * not close. The message is kept in a field so that setMessage can be called before the view
 * exists. onViewCreated then replays it into the binding, and later calls update the view
 * directly.
 */
package com.sj.heartlandx.service.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.layout.DialogLoadingBinding
import com.velviria.app.core.dialog.BaseCoreDialog
import com.sj.heartlandx.service.R

class LoadingDialog : BaseCoreDialog() {

    private var binding: DialogLoadingBinding? = null

    /**
     * Last value given to setMessage, kept until the binding exists.
     */
    private var text: CharSequence? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Loading)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = dialog.window?.attributes
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            dialog.window!!.setAttributes(attributes)
        }

        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies a message that was set before inflation, which the null binding could not show
        // at the time.
        setMessage(text)
    }

    /**
     * Before the view is created, binding is null and only the field changes. A null or empty
     * message sets the text view to GONE so it takes no space.
     */
    fun setMessage(text: CharSequence?) {
        this.text = text
        binding?.apply {
            message.text = text
            message.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
