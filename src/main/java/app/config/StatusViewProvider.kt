/*
 * Builds a view for a MultipleStatusView and shows message text on it.
 */
package app.config

import android.content.Context
import android.view.View
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView

interface StatusViewProvider {
    fun createView(context: Context, view: MultipleStatusView): View
    /**
     * The default body does nothing, so implementing it is optional.
     */
    fun setRetryListener(listener: View.OnClickListener?){}
    fun showMessage(message: String)
    /** A null message shows as empty text. */
    fun setMessage(message: String?) = showMessage(message ?: "")
}
