/*
 * Handles a successful HTTP response whose JSON body carries a "data" string that is itself JSON
 * holding user_id. The id is written first to MmkvStore under "visitor_id_sp_key" and then to
 * PrefsManager's preferences as "user_center_id".
 */
package oms.mmc.util;

import android.content.Context;

import org.json.JSONObject;

import app.net.callback.StringCallback;
import app.http.HttpResult;
import prefs.PrefsManager;
import app.startup.MainApplication;

public final class VisitorIdCallback extends StringCallback {
    public final android.support.v4.media.b_2 holder;

    /**
     * The Context argument is not kept.
     */
    public VisitorIdCallback(Context context, android.support.v4.media.b_2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        // Any parse or storage failure is printed and swallowed. Because the MmkvStore write comes
        // first, a later failure can leave only that copy updated.
        try {
            JSONObject jsonObject = new JSONObject(response.data);
            String data = jsonObject.getString("data");
            JSONObject dataJson = new JSONObject(data);
            String user_id = dataJson.getString("user_id");

            MmkvStore.put(user_id,"visitor_id_sp_key");
            holder.getClass();
            MainApplication application = MainApplication.instance;
            PrefsManager.getInstance().update("");
            PrefsManager.getInstance().preferences.edit().putString("user_center_id", user_id).apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
