/*
 * Supplies the error status view from ErrorStatusBinding, created on the first createView and
 * reused afterwards. Retry clicks go to retryView and messages go to messageView. setRetryListener
 * or showMessage called before createView does nothing, because the binding is still null.
 */
package app.status.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.StatusViewProvider
import app.databinding.ErrorStatusBinding
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView

/**
 * 自定义"错误类型"
 */
internal class ErrorStatusViewBinder : StatusViewProvider {

    private var binding: ErrorStatusBinding? = null

    override fun setRetryListener(listener: View.OnClickListener?) {
        binding?.retryView?.setOnClickListener(listener)
    }

    override fun showMessage(message: String) {
        binding?.messageView?.text = message
    }

    override fun createView(context: Context, statusView: MultipleStatusView): View {
        // Inflated against statusView only for layout parameters, without attaching to it; later
        // calls return the same root.
        if (null == binding) {
            binding = ErrorStatusBinding.inflate(LayoutInflater.from(context), statusView, false)
        }
        return binding!!.root
    }
}
