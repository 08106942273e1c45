/*
 * Hands both kinds of opening to NavigationHelper unchanged, null paths and urls included, so what
 * null does is decided there.
 */
package com.sj.heartlandx.service.manage

import android.content.Context

/**
 * Opens what a start path or a tap names: a path is an action content (JSON with "action" 102 =
 * URL, 110 = module), a web address opens in the in-app web page.
 */
object PageRouter {

    fun openPath(context: Context, path: String?) {
        NavigationHelper.handleActionContent(context, path)
    }

    fun openWeb(context: Context?, url: String?) {
        NavigationHelper.openUrl(context, url)
    }
}
