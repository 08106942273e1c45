/*
 * Runs a home page tap as a no-argument action using the view's Context. Type 0 opens the buddies
 * page in a compose activity, and any other type opens online service contact.
 */
package com.sj.heartlandx.ui.compose.page

import android.view.View
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.compose.activity.ComposeActivity
import com.sj.heartlandx.ui.vm.ResultCallback

/**
 * 打开伙伴页的行为类型，其余类型联系在线服务
 */
private const val HOME_ACTION_BUDDIES = 0

/**
 * 主页点击行为处理器
 *
 * @param model 所属页面的 vm
 * @param view 视图，提供跳转所需的 Context
 * @param type 行为类型
 */
class HomeClickAction(
    model: ComposeViewModel,
    val view: View,
    val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            HOME_ACTION_BUDDIES -> {
                // The launched page's result is forwarded to a fresh ResultCallback(1).
                ComposeActivity.Launcher.start(view.context, AppPage.BuddiesPage(true)) { ResultCallback(1)(it) }
            }
            else -> {
                NavigationHelper.contactOnlineService(view.context)
            }
        }
    }
}
