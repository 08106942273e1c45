package com.sj.heartlandx.ui.compose.page

import android.view.View
import app.home.HomeFeatureItem
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.bean.IntroPicture
import com.sj.heartlandx.service.manage.NavigationHelper

/**
 * 处理 [HomeFeatureItem] 的类型，其余类型处理 [IntroPicture]
 */
private const val INTRO_HANDLER_MODULE = 0

/**
 * 介绍点击处理器，点击后按条目的 action 跳转
 *
 * @param model 所属页面的 vm
 * @param view 视图，持有跳转所需的 Context
 * @param type 处理类型
 */
class IntroClickHandler(
    model: ComposeViewModel,
    val view: View,
    val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Type 0 expects a HomeFeatureItem and any other type expects an IntroPicture. The wrong
        // payload throws ClassCastException.
        when (type) {
            INTRO_HANDLER_MODULE -> {
                val data = p1 as HomeFeatureItem
                NavigationHelper.openUrl(view.context, data.action)
            }
            else -> {
                val data = p1 as IntroPicture
                // A null action is passed on as an empty string.
                NavigationHelper.openUrl(view.context, data.action ?: "")
            }
        }
    }
}
