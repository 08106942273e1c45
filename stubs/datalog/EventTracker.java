// Stand-in for the analytics SDK's tracker (datalog.EventTracker), not the SDK itself: one
// process-wide instance; events built against it are only logged (see eventlog.LogEvent).
package datalog;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** Starts timing a page; the stand-in keeps no timers. */
    public void startTimer(String name) {
    }
}
