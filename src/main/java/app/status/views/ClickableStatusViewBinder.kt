/*
 * Supplies a status view inflated from ActionStatusBinding, created on the first createView and
 * reused afterwards. The whole root acts as the retry target, and messages go to messageView.
 * Calls to setRetryListener or showMessage before createView have no effect, because the binding
 * is still null.
 */
package app.status.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.StatusViewProvider
import app.databinding.ActionStatusBinding
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView

internal class ClickableStatusViewBinder : StatusViewProvider {

    private var binding: ActionStatusBinding? = null

    override fun setRetryListener(listener: View.OnClickListener?) {
        binding?.root?.setOnClickListener(listener)
    }

    override fun showMessage(message: String) {
        binding?.messageView?.text = message
    }

    override fun createView(context: Context, statusView: MultipleStatusView): View {
        // Inflated against statusView only for layout parameters, without attaching to it; later
        // calls return the same root.
        if (null == binding) {
            binding = ActionStatusBinding.inflate(LayoutInflater.from(context), statusView, false)
        }
        return binding!!.root
    }
}
