/*
 * Shows a full-width dialog anchored to the bottom, with Compose content built from the fragment
 * arguments. onCreateDialog sets up the window. onCreateView then reads a title string under
 * extra_picked_data and a Parcelable list under extra_picked_options, and passes both, with the
 * dialog itself, to DiaryLambda type 7 as the content.
 */
package com.sj.heartlandx.ui.dialog

import android.os.Build
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import com.velviria.app.core.dialog.BaseCoreDialog
import com.sj.heartlandx.R
import unnamed.DiaryLambda

class ServicePickerDialog : BaseCoreDialog() {

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val dialog = android.app.Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)

        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            dialog.window!!.attributes = this
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        val title = arguments?.getString("extra_picked_data")
        val options = arguments?.let {
            // On API 34 and later BundleCompat reads the list with a class check; older versions
            // use the deprecated getter. In both cases options is null when there are no arguments
            // or no list under the key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BundleCompat.getParcelableArrayList(it, "extra_picked_options", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<Parcelable>("extra_picked_options")
            }
        }

        return ComposeView(requireContext()).apply {
            setContent { DiaryLambda(7, options, title, this@ServicePickerDialog)(currentComposer, 0) }
        }
    }
}
