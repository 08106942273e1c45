// Stand-in for the analytics SDK's event types (liba_datapick LogType), not the SDK itself: the
// kinds of record the app's trackers submit.
package com.velviria.lamandys.liba_datapick.enums;

public enum LogType {
    TRACK, INFO, INFOUPDATE, INFOLINK;

    public boolean isInfo() {
        return this == INFO;
    }

    public boolean isInfo_update() {
        return this == INFOUPDATE;
    }
}
