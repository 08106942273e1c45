/*
 * Counts day differences by local wall-clock date rather than by UTC.
 */
package calendar;

import java.util.Calendar;

/** Calendar arithmetic of the lunar date code. */
public final class LunarCalendar {

    /** Whole calendar days from the date of start to the date of end (negative if end is earlier). */
    public static long daysBetween(Calendar start, Calendar end) {
        return Math.floorDiv(localMillis(end), 86400000L) - Math.floorDiv(localMillis(start), 86400000L);
    }

    private static long localMillis(Calendar c) {
        // With both offsets added, local midnight falls on a whole-day multiple, and floorDiv
        // keeps times before 1970 on the right day.
        return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }
}
