/*
 * Turns a compact yyyyMMddHHmmss birthday string into a Chinese year-month-day label that ends
 * with either an hour or an unknown-hour suffix.
 */
package com.sj.heartlandx.service.manage

import com.google.android.material.internal.i_2
import java.util.Calendar

object BirthdayFormatter {


    /**
     * 格式化生日显示
     * @param birthdayString 输入的生日字符串，格式如 "19850615050000"
     * @param hasBirthTimeString 为 true 时显示“未知时辰”，否则显示出生的小时
     * @return 格式化后的生日字符串
     */
    fun formatBirthday(birthdayString: String?, hasBirthTimeString: Boolean): String {
        if (birthdayString == null) {
            return ""
        }
        val sourceSdfPattern = "yyyyMMddHHmmss"

        // A null result from this step, like a null input, gives an empty string.
        val calendar: Calendar? = i_2.I(birthdayString,sourceSdfPattern)

        if (calendar == null) {
            return ""
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始，需要+1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        val stringBuilder=StringBuilder()
        stringBuilder.append("$year").append("年")
        stringBuilder.append("$month").append("月")
        stringBuilder.append("$day").append("日")

        // Example: for a calendar at 1985-06-15 05:00, false gives 1985年6月15日5时 and true gives
        // 1985年6月15日未知时辰; month and day have no leading zeros.
        if (hasBirthTimeString) {
            stringBuilder.append("未知时辰")
        }else{
            stringBuilder.append("$hour").append("时")
        }

        return stringBuilder.toString()
    }


}
