// Stand-in for the analytics SDK's event (eventlog.LogEvent), not the SDK itself: an event of a
// type with a name and properties; send() writes it to the log instead of an analytics server.
package eventlog;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogEvent {

    public final int type;
    public String eventName;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public LogEvent(int type) {
        this.type = type;
    }

    public void putProperty(String key, String value) {
        properties.put(key, value);
    }

    public void send() {
        Log.d("LogEvent", type + " " + eventName + " " + properties);
    }
}
