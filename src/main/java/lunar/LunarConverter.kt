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
        val month = chinese.get(ChineseCalendar.MONTH) + 1 + if (leap) 12 else 0
        val lunar = Lunar()
        lunar.set(solar, year, month, chinese.get(ChineseCalendar.DAY_OF_MONTH),
            Lunar.getLunarTime(solar.get(Calendar.HOUR_OF_DAY)), isAddTimeZone)
        return lunar
    }
}
