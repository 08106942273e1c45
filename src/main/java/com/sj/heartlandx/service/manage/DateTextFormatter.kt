/*
 * Names a date's weekday in Chinese whatever the device language, using the default time zone.
 */
package com.sj.heartlandx.service.manage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Weekday text shown after a "yyyy年MM月dd日" date, e.g. "星期一".
 */
object DateTextFormatter {

    fun format(date: Date): String = SimpleDateFormat("EEEE", Locale.CHINA).format(date)
}
