/*
 * Reads this package's PackageInfo. Any failure, and a null versionName, both become "", so
 * neither method returns null.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version and channel.
 */
public final class AppUtil {

    /** The version name, "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }
}
