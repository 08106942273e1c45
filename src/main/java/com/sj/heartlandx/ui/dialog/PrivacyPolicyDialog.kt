/*
 * Shows a centered privacy-policy dialog that cannot be cancelled. Its body is built from string
 * resources by three chained replacements: the app name, a company name taken from channel
 * metadata, and a permission description. A consent sentence naming the service and privacy
 * agreements is appended, with those two phrases made clickable to open agreement pages. The only
 * way out is through the two buttons, and each one dismisses with a Boolean result.
 */
package com.sj.heartlandx.ui.dialog

import adapter.click
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.binding.BaseBindingDialog
import com.velviria.app.core.expansion.appendClickableSpans
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.activity.AgreementActivity
import com.sj.heartlandx.service.manage.ChannelUtils
import ui.binding.PrivacyAgreementBinding
import kotlinx.serialization.json.internal.b_2
import app.startup.MainApplication

class PrivacyPolicyDialog : BaseBindingDialog<PrivacyAgreementBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_Base)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.decorView?.setPadding(b_2.m(25), 0, b_2.m(25), 0)
        // 宽度铺满，居中显示
        dialog.window?.attributes?.let { layoutParams ->
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialog.window!!.attributes = layoutParams
        }
        // Outside touches cannot dismiss the dialog, and setCancelable(false) in onBindingReady
        // also blocks the back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    override fun onBindingReady(holder: PrivacyAgreementBinding) {
        val binding = holder as PrivacyAgreementBinding

        setCancelable(false)
        val app_name = ChannelUtils.getAppName()
        // replace swaps every occurrence of the placeholder text, not just the first one.
        var privacyContent = b_2.n(R.string.app_privacy_agreement_txt)
            .replace(b_2.n(R.string.app_privacy_app_name), app_name)
        val app_company_name = b_2.n(R.string.app_privacy_company_name)
        val channelCompanyName = ChannelUtils.getMetaValue(MainApplication.getInstance(), "app_company_name")
        // ifEmpty substitutes a fixed company name when the channel metadata value is empty. Each
        // replace works on the result of the one before it, so the order is: app name, then
        // company name, then the permission pronoun.
        privacyContent = privacyContent
            .replace(app_company_name, channelCompanyName.ifEmpty { "示例企业" })
            .replace(
                b_2.n(R.string.app_privacy_permission_desc_pronoun),
                b_2.n(R.string.app_privacy_permission_desc)
            )
        binding.titleView.text = "欢迎使用$app_name"
        binding.contentView.text = privacyContent

        // Slot 0 holds the whole consent sentence with a leading newline, and slots 1 and 2 hold
        // the two phrases. The click handler only matches those two phrases, so a click reported
        // for any other text does nothing.
        val clickStr = Array(3){""}
        val services = b_2.n(R.string.service_service_agreement)
        val privacy = b_2.n(R.string.service_privacy_agreement)
        // The format arguments fill the placeholders in this order: app name, service phrase,
        // privacy phrase. If the format string has fewer placeholders, Java's formatter ignores
        // the extra arguments.
        val clickTxt = String.format(
            b_2.n(R.string.service_is_agree_privacy_agreement),
            app_name, services, privacy
        )
        // Every clickable phrase gets this one colour.
        val color = Color.parseColor("#E04F4C")
        clickStr[0] = "\n$clickTxt"
        clickStr[1] = services
        clickStr[2] = privacy
        binding.contentView.appendClickableSpans(
            textContent = clickTxt, color = color, array = clickStr
        ) { clickText, _ ->
            when (clickText) {
                // 用户协议
                services -> AgreementActivity.start(
                    requireContext(),
                    "https://www.service.example/agreement/terms.html",
                    true
                )

                // 隐私协议
                privacy -> AgreementActivity.start(
                    requireContext(),
                    "https://www.service.example/agreement/privacy.html",
                    true
                )

            }
        }
        // The choice goes back as extra_data: agree true, refuse false.
        binding.confirmView.click {
            dismissWithResult(bundleOf("extra_data" to true))
        }
        binding.cancelView.click {
            dismissWithResult(bundleOf("extra_data" to false))
        }
    }


}
