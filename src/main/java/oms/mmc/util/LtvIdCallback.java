/*
 * Handles a successful HTTP response by reading the id field from its JSON body, storing it
 * through MmkvStore under "ltv_id_sp_key" and passing it to callback's d method.
 */
package oms.mmc.util;

import android.text.TextUtils;

import org.json.JSONObject;

import app.net.callback.StringCallback;
import app.http.HttpResult;
import app.startup.MainApplication;

public  final class LtvIdCallback extends StringCallback {

    public final androidx.compose.runtime.composer.linkbuffer.m_2 callback;

    /**
     * The MainApplication argument is not kept.
     */
    public LtvIdCallback(MainApplication mainApplication, androidx.compose.runtime.composer.linkbuffer.m_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        try {
            // Bad JSON, a missing id, or an MmkvStore whose init has not run throws into the catch
            // below, so nothing is stored and callback is not called; an empty id is skipped the
            // same way.
            JSONObject jsonObject=new JSONObject(response.data);
            String code = jsonObject.getString("id");
            if(!TextUtils.isEmpty(code)){
                MmkvStore.put(code,"ltv_id_sp_key");
                callback.d(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
