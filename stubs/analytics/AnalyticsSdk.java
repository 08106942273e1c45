// Stand-in for the analytics SDK's entry under its other name (analytics.AnalyticsSdk), not the SDK
// itself: the same process-wide tracker as datalog.EventTracker.
package analytics;

import datalog.EventTracker;

public final class AnalyticsSdk {

    public static EventTracker getInstance() {
        return EventTracker.getInstance();
    }
}
