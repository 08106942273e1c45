/*
 * Lazily builds one row of 24 term moments per year by reading the lunar library's table for a
 * mid-year date and converting each Beijing wall time; toCalendar turns an entry back into a
 * Calendar.
 */
package calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * The 24 solar terms of 1900-2100, term 0 being 小寒 (Minor Cold) and 23 冬至, as minutes since
 * 1970-01-01 UTC, taken from the lunar library's term table (Beijing time).
 */
public final class SolarTermTable {
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "DONG_ZHI"};
    /**
     * The 201 rows cover 1900 to 2100; an index outside 0 to 200 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[][] rows = new int[201][];

    /** The terms of the year 1900 + index, worked out on first use. */
    public static synchronized int[] termData(int index) {
        if (rows[index] == null) {
            // The table of a lunar year runs from the 冬至 before it; DONG_ZHI is the one in December.
            Map<String, Solar> table = Lunar.fromYmd(1900 + index, 6, 1).getJieQiTable();
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            int[] row = new int[TERMS.length];
            for (int i = 0; i < TERMS.length; i++) {
                Solar s = table.get(TERMS[i]);
                // clear zeroes every field, milliseconds included, so each minute count is exact.
                c.clear();
                c.set(s.getYear(), s.getMonth() - 1, s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
                // Seconds are cut off; counts stay near 68 million by 2100, far within int range.
                row[i] = (int) (c.getTimeInMillis() / 60000L);
            }
            rows[index] = row;
        }
        return rows[index];
    }

    /** The moment of a termData entry, in the default time zone. */
    public static Calendar toCalendar(int solarYear, int minutes) {
        Calendar c = Calendar.getInstance();
        // Multiplying by 60000L works in long, so minute counts above 35791 (the int limit divided
        // by 60000) don't overflow.
        c.setTimeInMillis(minutes * 60000L);
        return c;
    }
}
