/*
 * Handles a tap on a psychology test item in one of two modes, chosen by showSendDialog. Without
 * the dialog, it opens the item's web URL through the AppRouterProvider found by the router,
 * asking for login first when the URL carries is_login=1 and nobody is logged in. With the dialog,
 * it shows a cancel and confirm prompt, and confirming hands the item and activity to
 * ComposeLambda.
 */
package com.sj.heartlandx.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.velviria.app.core.expansion.getStringRes
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.service.arouter.AppRouterProvider
import com.sj.heartlandx.service.manage.LoginCallback
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.ui.dialog.MessageDialog
import unnamed.ComposeLambda

/**
 * 我的心理测试 条目处理：打开测试页面 或 弹出发送确认弹窗
 *
 * @param showSendDialog 是否显示 发送确认弹窗
 */
class MyPsychologyTestDataHandler(val showSendDialog: Boolean, val activity: MyPsychologyTestActivity) : (MyPsychologyTestData) -> Unit {

    override fun invoke(response: MyPsychologyTestData) {
        val activity = activity
        if (showSendDialog.not()) {
            val url = response.webUrl
            val title = response.productName
            // A null or empty URL ends the tap with nothing opened.
            if (url.isNullOrEmpty()) {
                return
            }
            // 登录
            if (url.contains("is_login=1") && ServiceLoginManage.isLoggedIn().not()) {
                // The URL and title go to the login callback, and this tap returns without opening
                // the page.
                ServiceLoginManage.requireLogin(activity, true, LoginCallback(activity, url, title, 0))
                return
            }
            // 通过路由获取 AppRouterProvider
            val provider = ARouter.getInstance().build("/module_app/main").navigation() as AppRouterProvider?
            if (provider != null) {
                val webParams = NavigationHelper.buildWebParams(url, title)
                provider.openWebIntent(activity, webParams)
            }
            return
        }
        val dialog = MessageDialog()
        dialog.setMessage(getStringRes(R.string.app_my_psychology_send_tips))
        dialog.setCancelButton(getStringRes(R.string.service_cancel), null)
        dialog.setConfirmButton(getStringRes(R.string.service_confirm)) { manager, result -> ComposeLambda(response, 7, activity).invoke(manager, result) }
        // The dialog is only created on this path, so the open-page branch never shows it.
        dialog.showNow(activity.supportFragmentManager, "")
    }
}
