/*
 * Fills an address dialog's layout when given its view: first must be an AddressSelector and
 * second a Ref.ObjectRef, and three buttons get click handlers built around one or the other.
 */
package com.sj.heartlandx.service.manage

import address.AddressSelector
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.ui.text.t_2
import app.adapter.ViewUtils
import app.callback.ViewClickCallback
import com.sj.heartlandx.service.R
import kotlin.jvm.internal.Ref

/**
 * The address-dialog case R8 merged into ImageCropResultHandler. No app code builds it (its
 * AddressSelector is missing, and the three button actions are R8 lambdas p1_2/i1_2), so it is left
 * out of the build.
 */
class ImageCropResultHandlerLibraryCases(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ViewClickCallback {

    /**
     * Binds the address dialog. It clears the title, hides the location block, and wires three
     * buttons from the selector or the dialog ref.
     */
    override fun onViewClick(view: View?) {
        // Both casts run before the view is read, so a wrong type throws even when view is null.
        val addressSelector = first as AddressSelector
        val dialogRef = second as Ref.ObjectRef<*>
        // Every lookup goes through ?., so a layout without one of these ids just skips that step.
        view?.findViewById<TextView>(R.id.tvTitle)?.text = null
        view?.findViewById<View>(R.id.blockLocation)?.visibility = View.GONE
        view?.findViewById<View>(R.id.btnCustomAddress)?.let {
            ViewUtils.bindClick(t_2(13, addressSelector), it)
        }
        view?.findViewById<AppCompatTextView>(R.id.btnSubmit)?.let {
            // The submit and cancel handlers get the dialog reference, not the selector.
            ViewUtils.bindClick(p1_2(17, dialogRef), it)
        }
        view?.findViewById<AppCompatTextView>(R.id.btnCancel)?.let {
            ViewUtils.bindClick(i1_2(dialogRef, 1), it)
        }
    }
}
