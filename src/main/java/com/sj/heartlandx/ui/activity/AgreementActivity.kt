/*
 * Picks the URL from the extras once in initView and loads it. The page's own title then fills the
 * title bar, and back steps through the page history before closing.
 */
package com.sj.heartlandx.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import screen.BaseBindingActivity
import ui.binding.AgreementWebBinding

/**
 * 协议页：标题栏 + WebView。打开 extra_url；没有时按 extra_type 选用户协议（UserAgreement）或
 * 隐私协议（PrivacyAgreement）。标题取网页标题；extra_show_title 为 false 时隐藏标题栏。
 */
class AgreementActivity : BaseBindingActivity<AgreementWebBinding>() {

    override fun initView() {
        // The bar shows unless the extra is given as false.
        binding.titleBar.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        // A plain WebViewClient keeps followed links inside this WebView.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.titleBar.setBarTitle(title)
            }
        }
        // Any extra_type other than PrivacyAgreement, or none at all, opens the terms.
        val url = intent.getStringExtra(EXTRA_URL)
            ?: if (intent.getStringExtra("extra_type") == "PrivacyAgreement") PRIVACY_URL else TERMS_URL
        binding.webView.loadUrl(url)
    }

    override fun onBackClick() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_SHOW_TITLE = "extra_show_title"
        const val TERMS_URL = "https://www.service.example/agreement/terms.html"
        const val PRIVACY_URL = "https://www.service.example/agreement/privacy.html"

        /**
         * start always sets a URL, so screens opened through it never fall back to extra_type.
         */
        fun start(context: Context, url: String, showTitle: Boolean) {
            context.startActivity(Intent(context, AgreementActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_SHOW_TITLE, showTitle))
        }
    }
}
