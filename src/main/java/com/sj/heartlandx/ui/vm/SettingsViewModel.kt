/*
 * Backs the settings page and its debugger panel with two state flows that the page observes.
 * settingsState is replaced through copy, so fields that are not named keep their values.
 * debugState carries a diagnostic text block, the saved test-price flag and three editable texts.
 * The handlers persist toggles through KvStore and re-read changing values through refresh. They
 * send navigation to NavigationHelper or to web addresses read from the online config.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import app.startup.MainApplication
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.bean.OnlineUrlData
import com.sj.heartlandx.service.manage.CacheHelper
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.compose.page.PageActionRunner
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.findActivity
import com.velviria.feature.core.FeatureCore
import app.config4.OnlineConfig
import app.online.OnlineUrlDataTypeA
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import app.home.SettingsDebuggerState
import app.home.SettingsPageState
import kotlinx.coroutines.flow.MutableStateFlow
import login.session.LoginSession
import oms.mmc.util.DeviceIdUtil

class SettingsViewModel : ComposeViewModel() {
    /**
     * Seeded with the notification switch and the recommend flag from kv_base, which is false when
     * the store or key is missing. Also seeded with the formatted cache size and the version as
     * "v" plus the name, or empty when the name is null.
     */
    val settingsState = MutableStateFlow(
        SettingsPageState(
            isNotificationEnabled(),
            MMKV.mmkvWithID("kv_base", 2)?.decodeBool("is_setting_recommend", false) ?: false,
            CacheHelper.getCacheSize(MainApplication.getInstance()),
            AppInfo.getAppVersionName(MainApplication.getInstance())?.let { "v$it" }.orEmpty(),
        ),
    )
    val debugState = MutableStateFlow(
        SettingsDebuggerState(
            false,
            buildString {
                append("App版本：${AppInfo.getAppVersionName(MainApplication.getInstance())?.let { "v$it" }.orEmpty()}")
                append("\n接口环境：正服")
                append("\n设备号：${DeviceIdUtil.getDeviceId(MainApplication.getInstance())}")
                append("\nuserId：${LoginSession.getInstance().userInfo?.userId}")
                append("\nuserCenterId：${LoginSession.getInstance().userInfo?.userCenterId}")
                append("\naccessToken：${LoginSession.getInstance().getAccessToken()}")
                append("\n友盟token：${PushAgent.getInstance(MainApplication.getInstance()).getRegistrationId()}")
                append("\n手机厂商(品牌)：${Build.MANUFACTURER} (${Build.BRAND})")
                append("\n手机型号：${Build.PRODUCT} (${Build.MODEL})")
            },
            MMKV.mmkvWithID("kv_base", 2)?.decodeBool("is_debug_price", false) ?: false,
            "",
            "",
            "",
        ),
    )

    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(MainApplication.getInstance()).areNotificationsEnabled()
    }

    /** Re-reads what may change while the page is away: the notification permission and the cache size. */
    fun refresh() {
        // Copying keeps the recommend flag and the version, while the two re-read values replace
        // theirs.
        settingsState.value = settingsState.value.copy(
            notificationEnable = isNotificationEnabled(),
            formatCacheSize = CacheHelper.getCacheSize(MainApplication.getInstance()),
        )
    }

    fun clearCache() {
        // refresh follows so the page shows the size after clearing.
        CacheHelper.clearCache(MainApplication.getInstance())
        refresh()
    }

    /** The "recommend" switch: saved under is_setting_recommend and broadcast to the open pages. */
    fun switchRecommend() {
        // The new value comes from the shown state, not from storage, and is then saved, shown and
        // broadcast in that order.
        val recommendEnable = !settingsState.value.recommendEnable
        KvStore.putValue(recommendEnable, "is_setting_recommend")
        settingsState.value = settingsState.value.copy(recommendEnable = recommendEnable)
        val intent = Intent("br_key_style_remind_change")
        intent.putExtra("extra_data", recommendEnable)
        FeatureCore.sendBroadcast("br_key_style_remind_change", intent)
    }

    /**
     * Sends a back press through the hosting ComponentActivity's dispatcher; nothing happens when
     * the context does not resolve to one.
     */
    fun back(context: Context) {
        (context.findActivity() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /** 个人信息收集清单 */
    fun delete(context: Context) {
        // When the online config has no readable entry, openUrl receives null.
        NavigationHelper.openUrl(context, onlineUrls()?.private_collect_agreement_url)
    }

    /** 第三方信息共享清单 */
    fun onRefresh(context: Context) {
        NavigationHelper.openUrl(context, onlineUrls()?.third_agreement_url)
    }

    /** 版本号: checks for an update. */
    fun retry(context: Context) {
        // Delegates to a PageActionRunner built from this view model and the context.
        PageActionRunner(this, context).invoke()
    }

    /** Test price switch of the debugger, saved under is_debug_price. */
    fun more() {
        // Same toggle pattern as switchRecommend, but without a broadcast.
        val enabled = !debugState.value.debugPriceEnable
        KvStore.putValue(enabled, "is_debug_price")
        debugState.value = debugState.value.copy(debugPriceEnable = enabled)
    }

    fun onUrlEdit(text: String) {
        // Each edit handler only stores the typed text; nothing is sent until the matching Go
        // handler runs.
        debugState.value = debugState.value.copy(urlEditContent = text)
    }

    fun onModuleEdit(text: String) {
        debugState.value = debugState.value.copy(moduleEditContent = text)
    }

    fun onActionEdit(text: String) {
        debugState.value = debugState.value.copy(actionEditContent = text)
    }

    fun onUrlGo(context: Context) {
        NavigationHelper.openUrl(context, debugState.value.urlEditContent)
    }

    fun onModuleGo(context: Context) {
        // Passes the module text and the action text together, as typed.
        NavigationHelper.navigateToModule(context, debugState.value.moduleEditContent, debugState.value.actionEditContent)
    }

    /** The web addresses of the online config key online_bean_all_web_url, null when absent or unreadable. */
    private fun onlineUrls(): OnlineUrlData? {
        val json = OnlineConfig.getInstance().getString("online_bean_all_web_url", null)
        if (json.isNullOrEmpty()) return null
        return try {
            // OnlineUrlDataTypeA supplies the target type for Gson; any parse exception is printed
            // and turned into null.
            GsonHelper.fromJson(json, OnlineUrlDataTypeA().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
