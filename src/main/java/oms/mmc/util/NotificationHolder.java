/*
 * Holds one shared NotificationManager in a static field, null until a caller assigns it.
 */
package oms.mmc.util;

import android.app.NotificationManager;

public final class NotificationHolder {
    public static NotificationManager manager;

}
