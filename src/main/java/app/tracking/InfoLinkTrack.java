/*
 * Sends a user-link event. send() pads the payload so every name in keys is present, using an
 * empty string for any missing one, then submits it as JSON under LogType.INFOLINK. Submission
 * errors are printed and swallowed.
 */
package app.tracking;

import androidx.collection.ArrayMap;

import com.velviria.lamandys.liba_datapick.enums.LogType;

import datalog.EventTracker;
import app.dispatch.DispatchHolder;

import org.json.JSONObject;

/**
 * 用户关联信息track，对应 {@link LogType#INFOLINK}
 */
public final class InfoLinkTrack extends DispatchHolder {
    /**
     * Must be set before send(), which loops over it without a null check.
     */
    public String[] keys;

    public InfoLinkTrack(int type) {
        super(type);
    }

    @Override
    public final void send() {
        ArrayMap<String, String> payload = (ArrayMap<String, String>) this.payload;
        for (String key : keys) {
            if (!payload.containsKey(key)) {
                this.putValue(key, "");
            }
        }
        EventTracker tracker = EventTracker.getInstance();
        JSONObject object = new JSONObject(payload);
        try {
            tracker.submitEvent(null, LogType.INFOLINK,
                    null, object, "infoLink");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
