/*
 * Shows a solar/lunar date picker, built with Compose, in a full-width dialog anchored to the
 * bottom of the screen. onCreateDialog shapes the window, and onCreateView reads the picker config
 * from the arguments and hosts the Compose content. The picker's confirm callback returns the
 * result through dismissWithResult, while its dismiss callback only closes the dialog.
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
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import com.velviria.app.core.dialog.BaseCoreDialog
import androidx.compose.runtime.Composable
import app.ui.screen.AppTheme
import com.sj.heartlandx.compose.widget.SolarLunarDatePicker
import com.sj.heartlandx.compose.widget.SolarLunarDatePickerConfig
import com.sj.heartlandx.service.R

class ComposeBottomDialog : BaseCoreDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = dialog.window?.attributes
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            // setAttributes makes the window apply the edited width, height and gravity; the
            // result is full width, content height and bottom-anchored.
            dialog.window!!.setAttributes(attributes)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If there are no arguments or no config under "extra_config", a default
        // SolarLunarDatePickerConfig is built, so the dialog also works when shown without
        // arguments.
        val config = arguments?.let {
            BundleCompat.getSerializable(it, "extra_config", SolarLunarDatePickerConfig::class.java)
        } ?: SolarLunarDatePickerConfig()

        return ComposeView(requireContext()).apply {
            setContent {
                LunarSolarDatePickerScreen(config)
            }
        }
    }

    /** The picker in the app theme; a confirmed date comes back under "extra_picked_data". */
    @Composable
    private fun LunarSolarDatePickerScreen(config: SolarLunarDatePickerConfig) {
        AppTheme.ThemeContent(false) {
            SolarLunarDatePicker(config, onConfirm = { result ->
                dismissWithResult(Bundle().apply { putSerializable("extra_picked_data", result) })
            }, onDismiss = { dismiss() })
        }
    }
}
