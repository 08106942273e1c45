// Stand-in for the analytics SDK's event under its other name (tracking.TrackEvent), not the SDK
// itself: the same event as eventlog.LogEvent, with the SDK's other spellings of its calls.
package tracking;

import eventlog.LogEvent;

public class TrackEvent extends LogEvent {

    public TrackEvent(int type) {
        super(type);
    }

    public void addProperty(String key, String value) {
        putProperty(key, value);
    }

    public void track() {
        send();
    }
}
