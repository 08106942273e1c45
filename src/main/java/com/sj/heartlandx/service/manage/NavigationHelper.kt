/*
 * Routes app navigation through the AppRouterProvider that ARouter returns for "/module_app/main";
 * the provider is looked up anew on every use, and a null result skips that call. Action JSON
 * handled by handleActionContent dispatches either to openUrl or to navigateToModule.
 * navigateToModule maps module names to provider pages, the customer-service link or an app-store
 * rating page. openUrl holds URLs marked "is_login=1" until the user logs in and builds its
 * WebView settings with buildWebParams. contactOnlineService assembles a support URL and sends it
 * through openUrl, so the same login check applies there.
 */
package com.sj.heartlandx.service.manage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.startup.MainApplication
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.service.R
import com.sj.heartlandx.service.arouter.AppRouterProvider
import com.sj.heartlandx.service.bean.ActionData
import com.sj.heartlandx.service.bean.ActionModuleData
import com.sj.heartlandx.service.bean.OnlineBean
import com.sj.heartlandx.service.bean.OnlineUrlData
import com.sj.heartlandx.service.expansion.UrlUtils
import app.config4.OnlineConfig
import login.session.LoginSession
import market.MarketUtils
import oms.mmc.util.AppUtils
import oms.mmc.util.DeviceIdUtil
import oms.mmc.util.LogUtil
import oms.mmc.web.WebIntentParams
import app.online.OnlineUrlDataTypeA
import com.alibaba.android.arouter.launcher.ARouter as Router

/**
 * 页面导航助手：模块页面跳转、网页打开与在线客服。
 */
object NavigationHelper {

    /**
     * The route is resolved on each call; if ARouter returns null, nothing opens and
     * onLoginSuccess never runs. onLoginSuccess fires only when the provider's callback reports
     * true, not when it reports false.
     */
    fun openHome(context: Context, redirectToOrder: Boolean = false, onLoginSuccess: (() -> Unit)? = null) {
        // navigateToRoute opens the login page; its callback gets whether the user logged in.
        val callback: (Boolean) -> Unit = { isLogin -> if (isLogin) onLoginSuccess?.invoke() }
        (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToRoute(context, callback)
    }

    /** Opens the login page (the same route as openHome). */
    fun openLogin(context: Context, redirectToOrder: Boolean = false, onLoginSuccess: (() -> Unit)? = null) =
        openHome(context, redirectToOrder, onLoginSuccess)

    /** Runs an entry's action content (see handleActionContent). */
    fun openAction(context: Context?, actionContent: String?) = handleActionContent(context, actionContent)

    /**
     * Returns silently for a null context or a null or empty URL.
     */
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        // This is a plain substring test, so a URL containing "is_login=10" or carrying the marker
        // inside another parameter's value also counts as needing login.
        if (url.contains("is_login=1")) {
            if (!ServiceLoginManage.isLoggedIn()) {
                // When the user is logged out, the context and URL are handed to LoginCallback and
                // the page is not opened here.
                ServiceLoginManage.requireLogin(context, true, LoginCallback(context, url, null, 0))
                return
            }
        }
        // Logged-in users, and URLs without the marker, go straight to the provider's web intent;
        // a null provider drops the request.
        val provider = Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider? ?: return
        provider.openWebIntent(context, buildWebParams(url, null))
    }

    fun openTargetPage(context: Context, targetPage: String? = null, isGoHome: Boolean = true) {
        (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.openWebPage(context, targetPage, isGoHome)
    }

    fun contactOnlineService(context: Context?) {
        context ?: return
        // LinkedHashMap keeps the parameters in insertion order when iterated.
        val params = LinkedHashMap<String, String>()
        // A logged-out user still sends u_id, as an empty string.
        params["u_id"] = LoginSession.getInstance().userInfo?.userId ?: ""
        // An empty channel meta-data value falls back to "unKnow"; market_channel repeats the same
        // lookup and fallback.
        params["channel"] = ChannelUtils.getMetaValue(MainApplication.getInstance(), "UMENG_CHANNEL").ifEmpty { "unKnow" }
        params["schannel"] = ChannelUtils.getChannel()
        params["app_id"] = "YOUR_APP_ID"
        params["scene"] = "11560000"
        params["device_id"] = DeviceIdUtil.getDeviceId(context)
        // Example: on a device reporting release 14 this reads 安卓_<app
        // name>_<BRAND>_<MODEL>_系统版本14.
        params["device_info"] = "安卓_${ChannelUtils.getAppName()}_${android.os.Build.BRAND}_${android.os.Build.MODEL}_系统版本${android.os.Build.VERSION.RELEASE}"
        params["origin"] = "Android_${ChannelUtils.getAppName()}_v${AppInfo.getAppVersionName(MainApplication.getInstance())}"
        params["market_channel"] = ChannelUtils.getMetaValue(MainApplication.getInstance(), "UMENG_CHANNEL").ifEmpty { "unKnow" }
        // The customer-service URL comes from a remote config JSON string; a missing key, an empty
        // string or a parse failure all leave serviceUrl null.
        val onlineUrl = OnlineConfig.getInstance().getString("online_bean_all_web_url", null)
        var serviceUrl: String? = null
        if (onlineUrl != null) {
            val urlData = if (onlineUrl.isNotEmpty()) {
                try {
                    GsonHelper.fromJson(onlineUrl, OnlineUrlDataTypeA().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            serviceUrl = (urlData as OnlineUrlData?)?.customer_service_url
        }
        val baseUrl = serviceUrl ?: ""
        // A null or blank configured URL falls back to the fixed support address, and the result
        // passes through openUrl and its is_login check.
        openUrl(context, UrlUtils.appendParams(if (baseUrl.isBlank()) "https://support.example" else baseUrl, params))
    }

    /**
     * buildWebParams — 构建 WebView 参数；未传标题时使用应用名。
     */
    fun buildWebParams(url: String, title: String?): WebIntentParams {
        // The bar, menu, router tag, URL and right-side settings below are applied the same way
        // for every page, whatever the title.
        val params = WebIntentParams()
        params.setBarHidden()
        params.setHideMenuItem()
        params.setShowRouter("zhixin")
        params.setUrl(url)
        params.setShowRight()
        // Title precedence: a non-empty title argument, then a non-empty "app_name" meta-data
        // value read through AppUtils, then a title derived from R.string.app_name.
        if (!title.isNullOrEmpty()) {
            params.setTitle(title)
        } else {
            var appName = ""
            try {
                val metaName = AppUtils.getMetaDataValue(MainApplication.getInstance(), "app_name")
                if (!metaName.isNullOrEmpty()) {
                    appName = metaName
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            params.setTitle(if (appName.isEmpty()) kotlinx.serialization.json.internal.b_2.n(R.string.app_name) else appName)
        }
        params.setTitleShow()
        return params
    }

    /**
     * handleActionContent — 按约定的 action 执行跳转。
     */
    fun handleActionContent(context: Context?, actionContent: String?) {
        // Nothing happens for a null context or null or empty content.
        if (actionContent.isNullOrEmpty() || context == null) return
        LogUtil.e("goActionContent:$actionContent")
        // Malformed JSON yields null, and a null ActionData matches no branch, so nothing opens.
        // Action "102" passes actionContent to openUrl as a URL; any action other than "102" or
        // "110" is ignored.
        val data = (try {
            GsonHelper.fromJson<ActionData>(actionContent, ActionDataType().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }) as ActionData?
        when (data?.action) {
            "102" -> openUrl(context, data?.actionContent)
            "110" -> {
                // For action "110", actionContent is itself a JSON string describing a module.
                // Empty or unparseable content still calls navigateToModule with a null name,
                // which returns false.
                val moduleData = data?.actionContent?.takeIf { it.isNotEmpty() }
                    ?.let {
                        (try {
                            GsonHelper.fromJson<ActionModuleData>(it, ActionModuleDataType().getType())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }) as ActionModuleData?
                    }
                // The Boolean result of navigateToModule is not used here.
                navigateToModule(context, moduleData?.moduleName, moduleData?.data)
            }
        }
    }

    /**
     * navigateToModule — `module_name` 驱动的模块页面跳转入口；未知模块返回 false。
     */
    fun navigateToModule(context: Context?, moduleName: String?, data: String?): Boolean {
        // Returns false for a null context or name and for any unlisted name. Every listed name
        // returns true, even when the provider is null or, in the store-rating case, no store page
        // could be started.
        if (context == null || moduleName == null) return false
        // Only "main_page" and "commemorate_list" forward data. "commemorate_list" hands it to the
        // provider's own openUrl, so it bypasses this object's is_login check.
        when (moduleName) {
            "user_normal_record_sidepage", "my_record" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToPage(context)
            "single_record_action" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToPage(context, OnlineBean.singleRecordAction)
            "my_orders" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToCart(context)
            "my_vip" -> {
                // hasDefaultVip() true leads to navigateBack, the same call "vip_welfare_center"
                // makes; false leads to navigateToSearch.
                if (ServiceLoginManage.hasDefaultVip()) {
                    (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateBack(context)
                } else {
                    (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToSearch(context)
                }
            }
            "main_page" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateWithArgs(context, null, data)
            "agreement_user" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.openDeepLink(context, "UserAgreement")
            "agreement_privacy" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.openDeepLink(context, "PrivacyAgreement")
            "qs_user_psychology_record" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToMessages(context)
            "my_two_record" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToWallet(context)
            "user_meditate_record" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToSettings(context)
            "settings_page" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToProfile(context)
            "online_service_contact" -> contactOnlineService(context)
            "tool_meditation" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToHome(context)
            "tool_daanzhishu" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateToLogin(context)
            "commemorate_list" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.openUrl(context, data)
            "vip_welfare_center" -> (Router.getInstance().build("/module_app/main").navigation() as AppRouterProvider?)?.navigateBack(context)
            // OPPO/realme 走商店评论页，vivo/iQOO 走厂商应用商店，其余或失败时走通用应用市场
            "qs_user_go_evaluate_market" -> {
                // flag records whether any store page was started; it decides both the generic
                // fallback and whether completion is stored.
                var flag = false
                val brand = android.os.Build.BRAND
                val manufacturer = android.os.Build.MANUFACTURER
                // Brand and manufacturer are each compared case-insensitively, so a match in
                // either field is enough.
                val isOppo = brand.equals("oppo", ignoreCase = true) || manufacturer.equals("oppo", ignoreCase = true)
                val isRealme = brand.equals("realme", ignoreCase = true) || manufacturer.equals("realme", ignoreCase = true)
                val isVivo = brand.equals("vivo", ignoreCase = true) || manufacturer.equals("vivo", ignoreCase = true)
                val isIqoo = brand.equals("iqoo", ignoreCase = true) || manufacturer.equals("iqoo", ignoreCase = true)
                if (isOppo || isRealme) {
                    val uriMarket = "oaps://mk/developer/comment?pkg=${context.packageName}"
                    // The two store packages are tried in order, and each must report a version
                    // code of at least 84000. If neither qualifies, flag stays false and the
                    // generic intent below runs.
                    flag = if (MarketUtils.getPackageVersionCode(context, "com.heytap.market") >= 84000L) {
                        MarketUtils.openMarket(context, Uri.parse(uriMarket), "com.heytap.market")
                    } else if (MarketUtils.getPackageVersionCode(context, "com.oppo.market") >= 84000L) {
                        MarketUtils.openMarket(context, Uri.parse(uriMarket), "com.oppo.market")
                    } else false
                } else if (isVivo || isIqoo) {
                    val vivoUri = Uri.parse("market://details?id=${context.packageName}&th_name=need_comment")
                    // This intent is pinned to one store package; if startActivity throws, for
                    // example because no activity handles it, flag stays false and the generic
                    // intent is tried.
                    val viever = Intent(Intent.ACTION_VIEW, vivoUri)
                    viever.setPackage("com.bbk.appstore")
                    flag = try {
                        context.startActivity(viever)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                // Devices of any other brand come straight here with flag false.
                if (!flag) {
                    val uri = Uri.parse("market://details?id=${context.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    flag = try {
                        context.startActivity(intent)
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                // Only a store page that actually started stores true under "is_evaluate_market";
                // when every attempt fails, nothing is written.
                if (flag) {
                    KvStore.putValue(true, "is_evaluate_market")
                }
            }
            else -> return false
        }
        return true
    }
}
