/*
 * Converts between Gregorian Calendar instants and lunar year, month and day by running every date
 * through ICU's ChineseCalendar. A lunar year is ICU's EXTENDED_YEAR minus the fixed offset 2637,
 * and chineseMonth adds the same offset back, so solarToLunar and lunarToSolar use the same year
 * numbering. chineseMonth is the one place that splits the month + 12 encoding (leap 4th month is
 * 16) back into MONTH and IS_LEAP_MONTH, and getLeapMonth, getMonthDays, getLeapMonthDays and
 * lunarToSolar all build on it.
 */
package lunar

import android.icu.util.ChineseCalendar
import java.util.Calendar
import oms.mmc.numerology.Lunar

/** Solar to lunar date conversion (ICU's Chinese calendar); a leap month is stored as month + 12. */
object LunarConverter {
    @JvmStatic
    fun solarToLunar(solar: Calendar, isAddTimeZone: Boolean): Lunar {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = solar.timeInMillis
        val year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
        val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        // MONTH is 0-based, hence the + 1. For example, a leap 4th month reads MONTH 3 with the
        // leap flag, giving 3 + 1 + 12 = 16.
        val month = chinese.get(ChineseCalendar.MONTH) + 1 + if (leap) 12 else 0
        val lunar = Lunar()
        lunar.set(solar, year, month, chinese.get(ChineseCalendar.DAY_OF_MONTH),
            Lunar.getLunarTime(solar.get(Calendar.HOUR_OF_DAY)), isAddTimeZone)
        return lunar
    }

    /** The ICU Chinese calendar at day 1 of a lunar month (leap month as month + 12). */
    private fun chineseMonth(lunarYear: Int, month: Int): ChineseCalendar {
        val chinese = ChineseCalendar()
        // clear() drops the current-time fields a new calendar starts with, so only the fields set
        // below decide the date and its time of day is zero.
        chinese.clear()
        chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + 2637)
        chinese.set(ChineseCalendar.MONTH, (if (month > 12) month - 12 else month) - 1)
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, if (month > 12) 1 else 0)
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 1)
        return chinese
    }

    /** The leap month of a lunar year (1-12), or 0 when the year has none. */
    @JvmStatic
    fun getLeapMonth(lunarYear: Int): Int = (1..12).firstOrNull { m ->
        val chinese = chineseMonth(lunarYear, m + 12)
        // Reading the fields back makes ICU resolve the requested leap month. m counts only when
        // the resolved date is still the leap month m; otherwise the search goes on, and 0 comes
        // when no month in 1..12 passes.
        chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && chinese.get(ChineseCalendar.MONTH) == m - 1
    } ?: 0

    /** Days (29 or 30) of an ordinary lunar month. */
    @JvmStatic
    fun getMonthDays(lunarYear: Int, month: Int): Int =
        chineseMonth(lunarYear, month).getActualMaximum(ChineseCalendar.DAY_OF_MONTH)

    /** Days of the year's leap month, or 0 when the year has none. */
    @JvmStatic
    fun getLeapMonthDays(lunarYear: Int): Int {
        val leapMonth = getLeapMonth(lunarYear)
        // Leap month m is looked up in its encoded form, so a leap 4th month calls
        // getMonthDays(year, 16).
        return if (leapMonth == 0) 0 else getMonthDays(lunarYear, leapMonth + 12)
    }

    /** The solar date of a lunar date (leap month as month + 12). */
    @JvmStatic
    fun lunarToSolar(lunarYear: Int, month: Int, day: Int): Calendar {
        val chinese = chineseMonth(lunarYear, month)
        // day is not checked against getMonthDays here; the calendar resolves an out-of-range
        // value by its own rules.
        chinese.set(ChineseCalendar.DAY_OF_MONTH, day)
        // The returned Calendar is in the default time zone and holds the ICU instant, which is
        // the start of that lunar day.
        val solar = Calendar.getInstance()
        solar.timeInMillis = chinese.timeInMillis
        return solar
    }
}
