/*
 * Shows a full-width dialog at the bottom of the screen asking the user to accept a privacy
 * agreement and a user agreement. The app name comes from manifest metadata through AppUtils, with
 * a string resource as the fallback, and it is embedded in the privacy phrase. The content text is
 * a base sentence followed by the two bracketed phrases, and setClickableText links each phrase to
 * an agreement page. Confirm dismisses with a true "extra_data" result, while cancel or a tap
 * outside dismisses with no result.
 */
package com.sj.heartlandx.ui.dialog

import adapter.click
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import app.binding.BaseBindingDialog
import binding.BindingViewHolder
import com.velviria.app.core.expansion.setClickableText
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.activity.AgreementActivity
import ui.binding.LoginAgreementDialogBinding
import kotlinx.serialization.json.internal.b_2
import oms.mmc.util.AppUtils
import app.startup.MainApplication

class ServiceAgreementDialog : BaseBindingDialog<LoginAgreementDialogBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(b_2.m(0), 0, b_2.m(0), 0)
        // 底部铺满，底部显示
        dialog.window?.attributes?.let { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            dialog.window!!.attributes = layoutParams
        }
        // A tap outside dismisses the dialog without a result, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消
        return dialog
    }

    override fun onBindingReady(holder: LoginAgreementDialogBinding) {
        val binding = holder as LoginAgreementDialogBinding
        var appName = "" // 默认值
        // If the metadata lookup throws, the exception is printed and appName stays empty. A null
        // result also keeps the empty default through the elvis operator. In both cases the
        // resource fallback below applies.
        try {
            appName = AppUtils.getMetaDataValue(MainApplication.getInstance(), "app_name") ?: appName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (appName.isEmpty()) {
            appName = b_2.n(com.sj.heartlandx.service.R.string.app_name)
        }
        val clickStrings = Array(2) { "" }
        // The brackets are part of the phrase, so the click callback must compare against this
        // exact string, brackets included.
        val privacyClack = "《" + appName + b_2.n(R.string.service_yinsixieyi) + "》"
        val serviceClack = "《" + b_2.n(R.string.service_yonghuxieyi) + "》"
        // Builds "<content> <privacy> <service>" with single spaces between the parts. apply
        // returns the builder, so the chain continues while recording each phrase in clickStrings
        // in the order it is appended.
        val clickTxt = StringBuilder(b_2.n(R.string.service_login_agreement_content)).append(" ")
            .append(privacyClack).apply {
                clickStrings[0] = privacyClack
            }
            .append(" ").append(serviceClack).apply {
                clickStrings[1] = serviceClack
            }
        // The callback compares the clicked text with the two phrases and opens the matching
        // agreement. Any other text falls through the when and does nothing.
        binding.tvContent.setClickableText(
            clickTxt.toString(), clickStrings,
            { clickText ->
                when (clickText) {
                    // 隐私协议
                    privacyClack -> AgreementActivity.start(
                        requireContext(),
                        "https://www.service.example/agreement/privacy.html",
                        true
                    )
                    // 用户协议
                    serviceClack -> AgreementActivity.start(
                        requireContext(),
                        "https://www.service.example/agreement/terms.html",
                        true
                    )
                }
            }
        )
        // Cancel just dismisses the dialog; confirm hands the agreement to the opener.
        binding.btnCancel.click {
            dismiss()
        }
        binding.btnConfirm.click {
            dismissWithResult(bundleOf("extra_data" to true))
        }
    }

}
