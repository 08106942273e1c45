/*
 * Opens a page's url in the app's web page through the app module's router provider.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.sj.heartlandx.service.arouter.AppRouterProvider

/**
 * Runs once a page that needs login got it: opens that page's url (with its title, or the app
 * name when there is none) in the web page.
 */
class LoginCallback(
    val context: Context,
    val url: String?,
    val title: String?,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        if (url.isNullOrEmpty()) return
        // A null navigation result ends the call; a result of another type throws
        // ClassCastException.
        val provider = ARouter.getInstance().build("/module_app/main").navigation() as AppRouterProvider? ?: return
        provider.openWebIntent(context, NavigationHelper.buildWebParams(url, title))
    }
}
