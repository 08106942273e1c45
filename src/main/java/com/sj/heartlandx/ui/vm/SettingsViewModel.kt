package com.sj.heartlandx.ui.vm

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.startup.MainApplication
import com.velviria.app.compose.vm.ComposeViewModel
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.CacheHelper
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import app.home.SettingsDebuggerState
import app.home.SettingsPageState
import kotlinx.coroutines.flow.MutableStateFlow
import login.session.LoginSession
import oms.mmc.util.DeviceIdUtil

/**
 * Holds the settings page state and the debug info panel. Both are built once, when the view model
 * is created, so later changes are not shown until the flows are given new values.
 */
internal class SettingsViewModel : ComposeViewModel() {
    /**
     * Initial values are read synchronously. The recommend flag falls back to false when the
     * "kv_base" store can't be opened.
     */
    val settingsState = MutableStateFlow(
        SettingsPageState(
            isNotificationEnabled(),
            MMKV.mmkvWithID("kv_base", 2)?.decodeBool("is_setting_recommend", false) ?: false,
            CacheHelper.getCacheSize(MainApplication.getInstance()),
            AppInfo.getAppVersionName(MainApplication.getInstance())?.let { "v$it" }.orEmpty(),
        ),
    )
    /**
     * Each entry is on its own line. userId and userCenterId print as "null" when no user info is
     * present.
     */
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

    /**
     * This reads only the app-level switch. Per-channel settings are not checked.
     */
    fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(MainApplication.getInstance()).areNotificationsEnabled()
    }
}
