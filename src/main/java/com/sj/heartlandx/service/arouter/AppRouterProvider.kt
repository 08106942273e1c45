package com.sj.heartlandx.service.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import oms.mmc.web.WebIntentParams

/**
 * 供其他模块使用的路由接口
 */
interface AppRouterProvider : IProvider {
    /**
     * 导航到购物车页面
     */
    fun navigateToCart(context: Context)
    
    /**
     * 导航到钱包页面
     */
    fun navigateToWallet(context: Context)
    
    /**
     * 导航到设置页面
     */
    fun navigateToSettings(context: Context)
    
    /**
     * 导航到搜索页面
     */
    fun navigateToSearch(context: Context)
    
    /**
     * 导航到首页
     */
    fun navigateToHome(context: Context)
    
    /**
     * 导航到个人中心
     */
    fun navigateToProfile(context: Context)
    
    /**
     * 导航到消息页面
     */
    fun navigateToMessages(context: Context)
    
    /**
     * 通过路由导航
     */
    fun navigateToRoute(context: Context, callback: ((Boolean) -> Unit)?)
    
    /**
     * 打开 URL
     *
     * @param context 上下文
     * @param url URL 地址
     */
    fun openUrl(context: Context, url: String?)

    /**
     * 使用路由路径和参数字符串导航
     *
     * @param context 上下文
     * @param route 路由路径
     * @param params 参数字符串
     */
    fun navigateWithArgs(
        context: Context,
        action: String?,
        tab: String?
    )

    /**
     * 使用路由路径和模式切换导航
     *
     * @param context 上下文
     * @param route 路由路径（可选）
     * @param mode 模式切换 lambda
     */
    fun navigateToPage(
        context: Context,
        id: String? = null,
        modeSwitch: ModeSwitchLambda? = ModeSwitchLambda(4)
    )
    
    /**
     * 打开深链接（deeplink）
     */
    fun openDeepLink(context: Context, type: String?)
    
    /**
     * 打开网页
     *
     * @param context 上下文
     * @param url 网页 URL
     * @param preferExternal 是否优先使用外部浏览器
     */
    fun openWebPage(context: Context, action: String?, finish: Boolean)
    
    /**
     * 返回上一页
     */
    fun navigateBack(context: Context)

    /**
     * 检查是否已登录
     */
    fun isLoggedIn(): Boolean

    /**
     * 导航到登录页面
     *
     * @param context 上下文
     */
    fun navigateToLogin(context: Context)


    /**
     * 打开 Web 页面（支持参数对象）
     */
    fun openWebIntent(context: Context, intent: WebIntentParams?)
}
