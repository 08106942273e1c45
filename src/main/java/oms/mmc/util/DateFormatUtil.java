/*
 * Formats calendar dates through string resources and pads numbers to two digits.
 */
package oms.mmc.util;

import android.content.Context;

import oms.mmc.R;

public final class DateFormatUtil {
    public static String formatCalendarDate(Context context, int year, int month, int day) {
        int n = R.string.oms_mmc_date_calendar_format;
        // Months outside 1 to 12 give an empty month name instead of an index error.
        String cmonth = month >= 1 && month <= 12 ? context.getResources().getStringArray(R.array.oms_mmc_calendar_month)[month - 1] : "";
        String cday = String.valueOf(day);
        return context.getString(n, year, cmonth, cday);
    }

    public static String padTwoDigits(int i) {
        // Only 0 to 9 get padded, so 7 gives "07", 12 gives "12" and -3 stays "-3".
        return (i >= 0 && i < 10) ? "0" + Integer.toString(i) : i + "";
    }

}
