/*
 * Switches the Umeng remote config singleton to auto-update mode by applying new settings built
 * with only that option enabled.
 */
package oms.mmc.util;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;

public final class RemoteConfigHelper {
    /**
     * 开启自动更新
     */
    public static void enableAutoUpdate() {
        UMRemoteConfig remoteConfig = UMRemoteConfig.getInstance();
        RemoteConfigSettings settings = new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(settings);
    }

}
