/*
 * The constructor decides the holder's use. The Context constructor sets kind 9 and creates a
 * DownloadDbHelper. The int constructor records the kind and starts an empty ArrayMap payload,
 * which putValue fills and subclasses use in send(). Only the int form creates the map, so
 * putValue needs a holder built that way.
 */
package app.dispatch;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.velviria.core.action.downloader.bizs.DownloadDbHelper;

/**
 * One class plays several roles, picked by the constructor and recorded in kind: the downloader's
 * database holder (dbHelper), and the base of the event tracks, which collect their fields in
 * payload and hand them on in send().
 */
public class DispatchHolder {
    public final int kind;
    public Object payload;
    public Object dbHelper;

    public DispatchHolder(Context context) {
        this.kind = 9;
        this.dbHelper = new DownloadDbHelper(context);
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        this.payload = new ArrayMap<String, String>();
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    @SuppressWarnings("unchecked")
    public final void putValue(String key, String value) {
        ((ArrayMap<String, String>) payload).put(key, value);
    }

    /**
     * Each track sends its own event; the base has nothing to send.
     */
    public void send() {
    }
}
