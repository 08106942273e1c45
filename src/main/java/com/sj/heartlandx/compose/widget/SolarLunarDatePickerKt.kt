/*
 * Draws a date-and-time picker panel where the user picks a date on either the Gregorian (solar)
 * calendar or the Chinese lunar calendar, plus hour and minute wheels, using the com.nlf.calendar
 * library for conversions. SolarLunarDatePicker keeps separate solar and lunar year/month/day
 * state. It converts one set into the other whenever DateModeTabs switches mode, and on confirm it
 * turns whichever set is active into a LocalDate. The top-level range helpers limit each wheel's
 * options to the config's minDate..maxDate window. Each wheel callback clamps month and day again
 * after a change, so the selection stays within the lists on screen.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import com.sj.heartlandx.compose.widget.WheelSelector as TimeWheelColumn
import dimens.textSp
import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.abs
import theme.LocalAppColors
import theme.LocalAppShapes

@Composable
fun SolarLunarDatePicker(
    config: SolarLunarDatePickerConfig,
    onConfirm: (SolarLunarDateResult) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    val minYear = config.minDate.year
    val maxYear = config.maxDate.year
    // With no initial date, the fallback is June 15 of the middle year, clamped to the window. For
    // example, min 1900-01-01 and max 2100-12-31 give (1900+2100)/2 = 2000, so 2000-06-15.
    val initDate = config.initialDate?.coerceIn(config.minDate, config.maxDate)
        ?: LocalDate.of((minYear + maxYear) / 2, 6, 15).coerceIn(config.minDate, config.maxDate)
    val initTime = config.initialTime ?: LocalTime.of(0, 0)

    // The mode, solar and lunar values live in remember blocks with no keys, so they keep the
    // user's edits across recompositions. A later change to config does not reset them.
    val mode = remember { mutableStateOf(config.initialMode) }

    // Solar state
    var solarYear by remember { mutableIntStateOf(initDate.year) }
    var solarMonth by remember { mutableIntStateOf(initDate.monthValue) }
    val solarDay = remember { mutableIntStateOf(initDate.dayOfMonth) }

    val hour = remember { mutableIntStateOf(initTime.hour) }
    val minute = remember { mutableIntStateOf(initTime.minute) }

    // Lunar state
    val initLunar = Lunar(Solar.fromYmd(initDate.year, initDate.monthValue, initDate.dayOfMonth))
    // The lunar triple is seeded from the converted initial date only on first composition. After
    // that it changes only through the lunar wheels and onModeChange.
    var lunarYear by remember { mutableIntStateOf(initLunar.year) }
    var lunarMonth by remember { mutableIntStateOf(initLunar.month) }
    val lunarDay = remember { mutableIntStateOf(initLunar.day) }

    // Switching mode copies the current date into the other calendar's state, so both sets
    // describe the same day at the moment of the switch. Selecting the mode that is already active
    // does nothing, which keeps repeated tab taps from re-converting.
    val onModeChange: (DateMode) -> Unit = remember(config) {
        modeChange@{ newMode ->
            if (newMode == mode.value) return@modeChange
            if (newMode == DateMode.LUNAR) {
                val l = Lunar(Solar.fromYmd(solarYear, solarMonth, solarDay.intValue))
                lunarYear = l.year
                lunarMonth = l.month
                lunarDay.intValue = l.day
            } else {
                // Builds a Lunar from lunar year, month and day and reads its solar equivalent. A
                // leap month is carried by its negative month number, as lunarMonthName expects.
                val s = Lunar(lunarYear, lunarMonth, lunarDay.intValue).solar
                solarYear = s.year
                solarMonth = s.month
                solarDay.intValue = s.day
            }
            mode.value = newMode
        }
    }

    val years = remember(minYear, maxYear) { IntRange(minYear, maxYear) }
    val yearLabels = remember(years) { years.map { "${it}年" } }
    // The month list depends on the selected year because only the bounding years are cut short.
    // For example, with minDate 1950-03-10 and year 1950, the months are 3..12.
    val months = remember(solarYear, config.minDate, config.maxDate) {
        solarMonthRange(solarYear, config.minDate, config.maxDate)
    }
    val monthLabels = remember(months) { months.map { "${it}月" } }
    val dayCount = remember(solarYear, solarMonth) { daysInMonth(solarYear, solarMonth) }
    // The day list is keyed on year, month and the bounds, so moving into the first or last month
    // of the window shortens it from the front or the back.
    val days = remember(solarYear, solarMonth, dayCount, config.minDate, config.maxDate) {
        solarDayRange(solarYear, solarMonth, dayCount, config.minDate, config.maxDate)
    }
    val dayLabels = remember(days) { days.map { "${it}日" } }

    // Wheels work with positions, not values, so each index is the value minus the list's first
    // entry, clamped. For example, solarMonth 5 with months 3..12 gives index 2.
    val yearIndex = remember(solarYear, years) { (solarYear - years.first).coerceIn(0, years.last - years.first) }
    val monthIndex = remember(solarMonth, months) { (solarMonth - months.first).coerceIn(0, monthLabels.size - 1) }
    val dayIndex = remember(solarDay.intValue, days) { (solarDay.intValue - days.first).coerceIn(0, dayLabels.size - 1) }

    val hourLabels = remember { IntRange(0, 23).map { "${it}时" } }
    val minuteLabels = remember { IntRange(0, 59).map { "${it}分" } }
    val hourIndex = remember(hour.intValue) { hour.intValue.coerceIn(0, 23) }
    val minuteIndex = remember(minute.intValue) { minute.intValue.coerceIn(0, 59) }

    // The lunar bounds are recomputed on every recomposition. Their lunar years can differ from
    // minYear and maxYear: a minDate in January falls before the lunar new year, so minLunarYear
    // comes out one lower.
    val minLunar = Lunar(Solar.fromYmd(config.minDate.year, config.minDate.monthValue, config.minDate.dayOfMonth))
    val maxLunar = Lunar(Solar.fromYmd(config.maxDate.year, config.maxDate.monthValue, config.maxDate.dayOfMonth))
    val minLunarYear = minLunar.year
    val maxLunarYear = maxLunar.year
    val lunarYearLabels = remember(minLunarYear, maxLunarYear) {
        IntRange(minLunarYear, maxLunarYear).map { "${it}年" }
    }
    val lunarMonths = remember(lunarYear, config.minDate, config.maxDate) {
        lunarMonthsOfYear(lunarYear, config.minDate, config.maxDate)
    }
    val lunarMonthLabels = remember(lunarMonths) { lunarMonths.map { it.label } }
    // This is null when the current lunarMonth is not among the months allowed for lunarYear.
    val selectedLunarMonth = remember(lunarMonth, lunarMonths) { lunarMonths.firstOrNull { it.month == lunarMonth } }
    val lunarDays = remember(selectedLunarMonth, lunarMonth, lunarYear, config.minDate, config.maxDate) {
        // Without a matching month, the day wheel falls back to a plain 1..30 list, unclamped to
        // the window.
        val lunarDayCount = selectedLunarMonth?.dayCount ?: 30
        if (selectedLunarMonth != null) {
            lunarDayRange(lunarYear, lunarMonth, lunarDayCount, config.minDate, config.maxDate)
        } else {
            IntRange(1, lunarDayCount)
        }
    }
    // Day labels come from the library's day-name table indexed by day number. The number itself
    // is shown if the entry is null.
    val lunarDayLabels = remember(lunarDays) { lunarDays.map { LunarUtil.DAY[it] ?: it.toString() } }

    val lunarYearIndex = remember(lunarYear, minLunarYear, maxLunarYear) {
        (lunarYear - minLunarYear).coerceIn(0, maxLunarYear - minLunarYear)
    }
    val lunarMonthIndex = remember(lunarMonth, lunarMonths) {
        // indexOfFirst gives -1 when the month is missing, which is clamped to 0. The
        // coerceAtLeast(0) on the upper bound keeps coerceIn from throwing when lunarMonths is
        // empty.
        lunarMonths.indexOfFirst { it.month == lunarMonth }.coerceIn(0, (lunarMonths.size - 1).coerceAtLeast(0))
    }
    val lunarDayIndex = remember(lunarDay.intValue, lunarDays) {
        (lunarDay.intValue - lunarDays.first).coerceIn(0, (lunarDays.last - lunarDays.first).coerceAtLeast(0))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(LocalAppShapes.current.sheetShape)
            .background(LocalAppColors.current.pickerBackground)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(50.dp).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.wrapContentWidth().fillMaxHeight().clickable { onDismiss() },
                contentAlignment = Alignment.Center
            ) {
                Text("取消", color = LocalAppColors.current.cancelText, fontSize = textSp(16f), fontWeight = FontWeight.Medium)
            }

            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // The solar/lunar tabs only matter when at least one date column is shown. With
                // only hour and minute wheels, the tab slot stays empty.
                if (config.showYear || config.showMonth || config.showDay) {
                    DateModeTabs(
                        selected = mode.value,
                        onSelect = onModeChange,
                        modifier = Modifier.width(106.dp).fillMaxHeight().align(Alignment.Center)
                    )
                }
            }

            Box(
                modifier = Modifier.wrapContentWidth().fillMaxHeight().clickable {
                    // The result date is always Gregorian. In lunar mode, the lunar selection is
                    // converted back through the library before building the LocalDate.
                    val date = if (mode.value == DateMode.SOLAR) {
                        LocalDate.of(solarYear, solarMonth, solarDay.intValue)
                    } else {
                        val solar = Lunar(lunarYear, lunarMonth, lunarDay.intValue).solar
                        LocalDate.of(solar.year, solar.month, solar.day)
                    }
                    val time =
                        LocalTime.of(hour.intValue, minute.intValue)
                    // The time is taken from the hour and minute state even when those wheels are
                    // hidden, in which case it is the initial time or 00:00.
                    onConfirm(SolarLunarDateResult(date, time))
                },
                contentAlignment = Alignment.Center
            ) {
                Text("确定", color = LocalAppColors.current.confirmText, fontSize = textSp(16f), fontWeight = FontWeight.Medium)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(3.dp).background(LocalAppColors.current.dotColor, LocalAppShapes.current.dotShape))

            Spacer(modifier = Modifier.width(5.dp))

            Text(
                text = "若出生时间不详，可选择默认12:00，会对结果有一定影响",
                color = LocalAppColors.current.hintText,
                fontSize = textSp(12f),
                lineHeight = textSp(17f)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (mode.value == DateMode.SOLAR) {
                // The year callback clamps the month to the new year's allowed months first. The
                // day is then clamped using that updated month, because solarMonth is read again
                // after it is written. Reversing the order would check the day against the old
                // month.
                if (config.showYear) TimeWheelColumn(
                    items = yearLabels,
                    selectedIndex = yearIndex,
                    onSelectedChange = { index ->
                        val newYear = years.first + index
                        solarYear = newYear
                        solarMonth = solarMonth.coerceIn(solarMonthRange(newYear, config.minDate, config.maxDate))
                        solarDay.intValue = solarDay.intValue.coerceIn(
                            solarDayRange(newYear, solarMonth, daysInMonth(newYear, solarMonth), config.minDate, config.maxDate)
                        )
                    },
                    modifier = Modifier.weight(1.2f)
                )

                // Changing the month clamps the day so that, for example, day 31 becomes 30 when
                // moving to a 30-day month.
                if (config.showMonth) TimeWheelColumn(
                    items = monthLabels,
                    selectedIndex = monthIndex,
                    onSelectedChange = { index ->
                        solarMonth = months.first + index
                        solarDay.intValue = solarDay.intValue.coerceIn(
                            solarDayRange(solarYear, solarMonth, daysInMonth(solarYear, solarMonth), config.minDate, config.maxDate)
                        )
                    },
                    modifier = Modifier.weight(0.9f)
                )

                if (config.showDay) TimeWheelColumn(
                    items = dayLabels,
                    selectedIndex = dayIndex,
                    onSelectedChange = { index -> solarDay.intValue = days.first + index },
                    modifier = Modifier.weight(0.9f)
                )

                if (config.showHour) TimeWheelColumn(
                    items = hourLabels,
                    selectedIndex = hourIndex,
                    onSelectedChange = { hour.intValue = it },
                    modifier = Modifier.weight(0.8f)
                )

                if (config.showMinute) TimeWheelColumn(
                    items = minuteLabels,
                    selectedIndex = minuteIndex,
                    onSelectedChange = { minute.intValue = it },
                    modifier = Modifier.weight(0.8f)
                )
            } else {
                // On a lunar year change, the same month number is kept if that year has it;
                // otherwise the first allowed month is taken. Leap months exist only in some
                // years, so a leap month usually falls back to the year's first month. If the new
                // year has no allowed months, month and day are left unchanged.
                if (config.showYear) TimeWheelColumn(
                    items = lunarYearLabels,
                    selectedIndex = lunarYearIndex,
                    onSelectedChange = { index ->
                        val newYear = minLunarYear + index
                        lunarYear = newYear
                        val monthsOfYear = lunarMonthsOfYear(newYear, config.minDate, config.maxDate)
                        val month = monthsOfYear.firstOrNull { it.month == lunarMonth } ?: monthsOfYear.firstOrNull()
                        if (month != null) {
                            lunarMonth = month.month
                            lunarDay.intValue = lunarDay.intValue.coerceIn(
                                lunarDayRange(newYear, month.month, month.dayCount, config.minDate, config.maxDate)
                            )
                        }
                    },
                    modifier = Modifier.weight(1.2f)
                )

                // The index is mapped through lunarMonths rather than added to a base month. The
                // list can hold a leap month with a negative number between ordinary ones.
                if (config.showMonth) TimeWheelColumn(
                    items = lunarMonthLabels,
                    selectedIndex = lunarMonthIndex,
                    onSelectedChange = { index ->
                        val month = lunarMonths.getOrNull(index)
                        if (month != null) {
                            lunarMonth = month.month
                            lunarDay.intValue = lunarDay.intValue.coerceIn(
                                lunarDayRange(lunarYear, month.month, month.dayCount, config.minDate, config.maxDate)
                            )
                        }
                    },
                    modifier = Modifier.weight(1.1f)
                )

                // Lunar days are contiguous, so the value is the first allowed day plus the wheel
                // position.
                if (config.showDay) TimeWheelColumn(
                    items = lunarDayLabels,
                    selectedIndex = lunarDayIndex,
                    onSelectedChange = { index -> lunarDay.intValue = lunarDays.first + index },
                    modifier = Modifier.weight(0.9f)
                )

                if (config.showHour) TimeWheelColumn(
                    items = hourLabels,
                    selectedIndex = hourIndex,
                    onSelectedChange = { hour.intValue = it },
                    modifier = Modifier.weight(0.8f)
                )

                if (config.showMinute) TimeWheelColumn(
                    items = minuteLabels,
                    selectedIndex = minuteIndex,
                    onSelectedChange = { minute.intValue = it },
                    modifier = Modifier.weight(0.8f)
                )
            }
        }
    }
}

/**
 * Shows a two-segment toggle between solar and lunar. The click on a segment is passed straight to
 * onSelect, and the caller decides whether anything changes.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DateModeTabs(
    selected: DateMode,
    onSelect: (DateMode) -> Unit,
    modifier: Modifier
) {
    // Any mode other than SOLAR highlights the second segment.
    val selectedIndex = if (selected != DateMode.SOLAR) 1 else 0
    // Providing null for the ripple configuration turns off the press ripple on both segments.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        val shape = RoundedCornerShape(4.dp)
        SingleChoiceSegmentedButtonRow(modifier = modifier) {
            val colors = SegmentedButtonDefaults.colors()
            SegmentedButton(selected = selectedIndex == 0, onClick = { onSelect(DateMode.SOLAR) }, shape = shape, icon = {}, colors = colors, label = { Text("阳历", fontSize = textSp(15f), maxLines = 1, overflow = TextOverflow.Ellipsis) })
            SegmentedButton(selected = selectedIndex == 1, onClick = { onSelect(DateMode.LUNAR) }, shape = shape, icon = {}, colors = colors, label = { Text("阴历", fontSize = textSp(15f), maxLines = 1, overflow = TextOverflow.Ellipsis) })
        }
    }
}

/**
 * Only the bounding years are cut short: the min year starts at minDate's month and the max year
 * ends at maxDate's month. For example, year 2030 with maxDate 2030-08-01 gives 1..8, while any
 * year strictly between the bounds gives 1..12.
 */
fun solarMonthRange(selectedYear: Int, min: LocalDate, max: LocalDate): IntRange {
    val start = if (selectedYear == min.year) min.monthValue else 1
    val end = if (selectedYear == max.year) max.monthValue else 12
    return IntRange(start, end)
}

/**
 * The first day is lifted only in minDate's own month, and the last day is lowered only in
 * maxDate's month. There it is capped by daysInMonth, so the end never passes the month's length.
 */
fun solarDayRange(year: Int, month: Int, daysInMonth: Int, min: LocalDate, max: LocalDate): IntRange {
    val start = if (year == min.year && month == min.monthValue) min.dayOfMonth else 1
    val end = if (year == max.year && month == max.monthValue) max.dayOfMonth.coerceAtMost(daysInMonth) else daysInMonth
    return IntRange(start, end)
}

/**
 * Builds the selectable lunar months of one lunar year, each with its day count and a display
 * label such as a leap-prefixed name for negative months.
 */
fun lunarMonthsOfYear(year: Int, min: LocalDate, max: LocalDate): ArrayList<LunarMonthItem> {
    val lunarYear = LunarYear.fromYear(year)
    // The library's month list for a year includes neighbouring months that belong to other lunar
    // years. The filter keeps only months whose year equals the requested one.
    val months = lunarYear.months.filter { it.year == lunarYear.year }
        .map { LunarMonthItem(it.month, it.dayCount, lunarMonthName(it.month) + "月") }
    // Only years at the edges of the allowed range need their months checked against it
    if (year <= min.year || year >= max.year) {
        // A month is kept if its first day or its last day, converted to solar, lies inside the
        // window, or if the month starts before min and ends after max. Only months wholly outside
        // the window are dropped.
        return months.filter { m ->
            val firstDay = Lunar(year, m.month, 1).solar
            val lastDay = Lunar(year, m.month, m.dayCount).solar
            val firstOk = LocalDate.of(firstDay.year, firstDay.month, firstDay.day)
            val lastOk = LocalDate.of(lastDay.year, lastDay.month, lastDay.day)
            (firstOk >= min && firstOk <= max) || (lastOk >= min && lastOk <= max) || (firstOk < min && lastOk > max)
        } as ArrayList<LunarMonthItem>
    }
    // Years strictly inside the window skip the per-month conversions and return every month
    // unfiltered.
    return months as ArrayList<LunarMonthItem>
}

/**
 * Finds the first and last lunar days of a month whose solar dates fall inside the window. It
 * converts each day through the library until a match is found from each end.
 */
fun lunarDayRange(year: Int, month: Int, daysInLunarMonth: Int, min: LocalDate, max: LocalDate): IntRange {
    // start begins past the last day and end at the last day, so a month with no day in the window
    // leaves the first loop without changing start.
    var start = daysInLunarMonth + 1
    var end = daysInLunarMonth
    for (d in 1..daysInLunarMonth) {
        val s = Lunar(year, month, d).solar
        val ld = LocalDate.of(s.year, s.month, s.day)
        if (ld >= min && ld <= max) { start = d; break }
    }
    // The backward scan stops at start, so end is never below a day already found in range.
    for (d in daysInLunarMonth downTo start) {
        val s = Lunar(year, month, d).solar
        val ld = LocalDate.of(s.year, s.month, s.day)
        if (ld >= min && ld <= max) { end = d; break }
    }
    // The coerce calls keep the first value no greater than the last, so the returned range always
    // holds at least one day.
    return IntRange(start.coerceAtMost(end), end.coerceAtLeast(start))
}

/**
 * Negative month numbers mark leap months. The name is looked up by absolute value in the
 * library's month-name table, falling back to the digits, and leap months get the 闰 prefix.
 */
fun lunarMonthName(month: Int): String {
    val neg = month < 0
    val abs = abs(month)
    val name = LunarUtil.MONTH[abs] ?: abs.toString()
    return if (neg) "闰${name}" else name
}

/**
 * Gregorian month lengths. February follows the century rule: 2000 is divisible by 400, so it gets
 * 29 days, while 1900 is divisible by 100 but not by 400, so it gets 28.
 */
fun daysInMonth(year: Int, month: Int): Int {
    return when (month) {
        4, 6, 9, 11 -> 30
        2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
        else -> 31
    }
}
