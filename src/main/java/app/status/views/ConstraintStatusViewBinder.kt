/*
 * Supplies a status view inflated from ConstraintStatusBinding, created on the first createView
 * and reused afterwards. Retry clicks go to retryView and messages go to messageView.
 * setRetryListener or showMessage called before createView does nothing, because the binding is
 * still null.
 */
package app.status.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.StatusViewProvider
import app.databinding.ConstraintStatusBinding
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView

internal class ConstraintStatusViewBinder : StatusViewProvider {

    private var binding: ConstraintStatusBinding? = null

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
            binding = ConstraintStatusBinding.inflate(LayoutInflater.from(context), statusView, false)
        }
        return binding!!.root
    }
}
