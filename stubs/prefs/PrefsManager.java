// Stand-in for the analytics SDK's preference store (prefs.PrefsManager), not the SDK itself: one
// SharedPreferences file of the application.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

public final class PrefsManager {

    private static PrefsManager instance;

    public final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("datapick_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) instance = new PrefsManager(AppUtils.INSTANCE.getApplication());
        return instance;
    }

    /** Stores the visitor id the SDK sends with its records. */
    public void update(String visitorId) {
        preferences.edit().putString("visitor_id", visitorId).apply();
    }
}
