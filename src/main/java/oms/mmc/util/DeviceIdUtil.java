/*
 * The id is computed once per process and then held in a static field; synchronized makes
 * concurrent first calls compute it only once. The fallback UUID is kept in the "mmc_device_id"
 * preferences under "uuid", so it stays the same across launches. ANDROID_ID, when present, is
 * never written there.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this install: Android's ANDROID_ID, or else a random UUID kept in preferences.
 */
public final class DeviceIdUtil {
    private static final String PREFS = "mmc_device_id";
    private static String deviceId;

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                id = prefs.getString("uuid", null);
                if (id == null) {
                    // With the dashes removed, the id is 32 hex characters. apply() writes in the
                    // background, and the static field already holds the id for this process.
                    id = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("uuid", id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    /** The same id; the name the record and order APIs use (device_sn). */
    public static String getUniqueId(Context context) {
        return getDeviceId(context);
    }
}
