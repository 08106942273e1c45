// Stand-in for the analytics SDK's tracker (datalog.EventTracker), not the SDK itself: one
// process-wide instance; page timers are kept in memory and submitted records are only logged
// (see eventlog.LogEvent).
package datalog;

import android.os.SystemClock;
import android.util.Log;

import com.velviria.lamandys.liba_datapick.enums.LogType;

import org.json.JSONObject;

import java.util.HashMap;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    /** Page titles registered per activity instance (class simple name + toString()). */
    public final HashMap<String, String> pageTitles = new HashMap<>();

    private final HashMap<String, Long> timers = new HashMap<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** Starts timing the page or object named by key. */
    public synchronized void startTimer(String key) {
        timers.put(key, SystemClock.elapsedRealtime());
    }

    /** Logs a record; the time since startTimer(key) is added as $event_duration when one runs. */
    public synchronized void submitEvent(String key, LogType type, String eventName, JSONObject properties, String tag)
            throws Exception {
        JSONObject record = properties == null ? new JSONObject() : new JSONObject(properties.toString());
        Long start = key == null ? null : timers.remove(key);
        if (start != null) record.put("$event_duration", SystemClock.elapsedRealtime() - start);
        Log.d("EventTracker", tag + " " + type + " " + eventName + " " + record);
    }
}
