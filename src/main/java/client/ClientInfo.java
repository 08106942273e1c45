/*
 * Builds a JSON text of the OS, the device model, the package and the app version.
 */
package client;

import android.content.Context;
import android.os.Build;

import oms.mmc.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client description sent with every pay order.
 */
public final class ClientInfo {

    public static String getInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("package", context.getPackageName());
            // A put with a null value removes the key, so a null version name leaves app_version
            // out.
            info.put("app_version", AppUtil.getVersionName(context));
        } catch (JSONException e) {
            // On failure, the keys added so far are still returned.
            e.printStackTrace();
        }
        return info.toString();
    }
}
