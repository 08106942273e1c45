/*
 * Supplies a status view inflated from LinearStatusBinding, created on the first createView and
 * reused afterwards. Messages go to messageView, and any retry listener passed in is ignored.
 * showMessage called before createView does nothing, because the binding is still null.
 */
package app.status.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.config.StatusViewProvider
import app.databinding.LinearStatusBinding
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView

internal class LinearStatusViewBinder : StatusViewProvider {

    private var binding: LinearStatusBinding? = null

    override fun setRetryListener(listener: View.OnClickListener?) {
    }

    override fun showMessage(message: String) {
        binding?.messageView?.text = message
    }

    override fun createView(context: Context, statusView: MultipleStatusView): View {
        // Inflated against statusView only for layout parameters, without attaching to it; later
        // calls return the same root.
        if (null == binding) {
            binding = LinearStatusBinding.inflate(LayoutInflater.from(context), statusView, false)
        }
        return binding!!.root
    }
}
