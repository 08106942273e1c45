/*
 * Holds one anniversary record read from JSON through Gson field names and turns it into display
 * text. superOfferDay works out a signed day count between dateAt and either localDateAt or the
 * current time. Most text properties read that count and branch on its sign: zero for today,
 * positive for a date still ahead and negative for a date already passed. superAllText returns a
 * Spannable whose number is styled by highlightPart. superDate and superDateDetail format dateAt
 * with a date pattern and DateTextFormatter.
 */
package com.sj.heartlandx.bean

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.google.android.material.internal.i_2
import com.google.gson.annotations.SerializedName
import com.sj.heartlandx.service.manage.DateTextFormatter
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 纪念日详情
 */
data class CommemorateDetailData(
    /**
     * 当地时间 用于计算距离
     */
    @SerializedName("local_date_at")
    val localDateAt: String? = null,

    /**
     * 背景
     */
    @SerializedName("background")
    val background: String? = null,

    /**
     * 创建时间
     */
    @SerializedName("created_at")
    val createdAt: String? = null,

    /**
     * 记录日期
     */
    @SerializedName("date_at")
    val dateAt: String? = null,

    @SerializedName("deleted_at")
    val deletedAt: String? = null,

    /**
     * 纪念日ID
     */
    @SerializedName("id")
    val id: String? = null,

    /**
     * 是否默认
     */
    @SerializedName("is_default")
    val isDefault: Int? = null,

    /**
     * 是否置顶
     */
    @SerializedName("is_top")
    val isTop: Int? = null,

    /**
     * 权限
     */
    @SerializedName("priority_level")
    val priorityLevel: Int? = null,

    /**
     * 名称
     */
    @SerializedName("title")
    val title: String? = null,

    /**
     * 更新时间
     */
    @SerializedName("updated_at")
    val updatedAt: String? = null,

    /**
     * 距离
     */
    @SerializedName("days_diff")
    val daysDiff: Long? = null,

    /**
     * 添加类型 birthday为生日类型
     */
    @SerializedName("type")
    val type: String? = null,

    /**
     * 对方关系
     */
    @SerializedName("relation")
    val relation: String? = null,

    /**
     * 创建者用户ID
     */
    @SerializedName("user_id")
    val userId: String? = null
) : Serializable {

    /**
     * Returns null when dateAt is missing or i_2.I gives null for it. The reference time falls
     * back to Calendar.getInstance() when localDateAt is missing or cannot be turned into a
     * Calendar. The millisecond difference is divided by 86,400,000 with Long division, which
     * truncates toward zero: 172,800,000 ms gives 2.
     */
    val superOfferDay: Long?
        get() {
            val anniversaryDate = dateAt ?: return null
            val anniversaryCalendar = i_2.I(anniversaryDate, "yyyy-MM-dd")
                ?: return null

            val localCalendar =
                localDateAt?.let { i_2.I(it, "yyyy-MM-dd") } ?: Calendar.getInstance()

            // today is the same object as localCalendar, not a copy, so anything i_2.o changes on
            // it also shows in localCalendar.
            val today = localCalendar
            i_2.o(today)
            i_2.o(anniversaryCalendar)

            // Positive means the anniversary lies ahead of the reference day, and negative means
            // it has passed.
            val diffMillis = anniversaryCalendar.timeInMillis - today.timeInMillis
            return diffMillis / TimeUnit.DAYS.toMillis(1)
        }

    val superTitle: String
        get() {
            // A null day count yields an empty heading, so the UI shows nothing instead of a wrong
            // direction.
            val day = superOfferDay ?: return ""
            if (day == 0L) {
                return "「${title ?: ""}」就是"
            }
            if (day > 0) return "距「${title ?: ""}」还有"
            if (day < 0) return "距「${title ?: ""}」已经"
            return ""
        }

    val superTitle2: String
        get() {
            val day = superOfferDay
            val suffix = when {
                day == null -> ""
                day == 0L -> "就是"
                day > 0 -> "还有"
                day < 0 -> "已经"
                else -> ""
            }
            return "${title ?: ""}$suffix"
        }

    /**
     * The unit 天 is left out only for exactly 0, because superMarkDay then shows 今天 instead of a
     * number.
     */
    val superDayTip: String
        get() {
            val day = superOfferDay
            return if (day == null || day != 0L) "天" else ""
        }

    val superMarkDay: String
        get() {
            val day = superOfferDay
            // The absolute value is shown, so -5 becomes "5". The direction is carried by the
            // surrounding heading text.
            return when {
                day == 0L -> "今天"
                day != null -> "${abs(day)}"
                else -> ""
            }
        }

    val superFinalMarkText: String
        get() = superMarkDay

    val superFinalAllText: String
        get() {

            // Birthday records put relation before title. For example, day = -4 gives
            // "距「relation」title生日已经 4 天".
            val day = superOfferDay
            if (superIsBirthday) {
                if (day == null) return ""
                val relationText = relation ?: ""
                val titleText = title ?: ""
                if (day == 0L) {
                    return "${superFinalMarkText}是「${relationText}」${titleText}的生日！"
                }
                if (day > 0L) {
                    return "距「${relationText}」${titleText}生日还有 ${superFinalMarkText} 天"
                }
                if (day < 0L) {
                    return "距「${relationText}」${titleText}生日已经 ${superFinalMarkText} 天"
                }

            } else {
                if (day == null) return ""
                if (day == 0L) return "「${title ?: ""}」就是${superFinalMarkText}！"
                if (day > 0) return "距「${title ?: ""}」还有 ${superFinalMarkText} 天"
                if (day < 0) return "距「${title ?: ""}」已经 ${superFinalMarkText} 天"
            }
            return ""
        }

    val superAllText: CharSequence
        get() {
            val day = superOfferDay ?: return ""
            val actualTitle = title ?: ""

            // For day 12 this builds "距「title」还有12天". For day -3 it builds "距「title」已经3天", with
            // the sign dropped.
            val fullText = when {
                day == 0L -> "今天是「${actualTitle}」的生日！"
                day > 0 -> "距「$actualTitle」还有$day" + "天"
                day < 0 -> "距「$actualTitle」已经${abs(day)}" + "天"
                else -> ""
            }
            if (fullText.isEmpty()) return ""

            return SpannableStringBuilder(fullText).apply {
                // The ARGB value is written as a Long literal and narrowed with toInt, which keeps
                // all 32 bits as the colour int.
                val highlightColor = 0xFFEB4049.toInt()
                when {
                    day == 0L -> highlightPart(this, "今天", highlightColor)
                    day > 0 -> highlightPart(this, day.toString(), highlightColor)
                    day < 0 -> highlightPart(this, abs(day).toString(), highlightColor)
                }
            }
        }

    /**
     * Only the first match found by indexOf is styled. If the text is not found, the builder is
     * left unchanged. The colour and bold spans cover the same range, and SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge out of the styling.
     */
    private fun highlightPart(builder: SpannableStringBuilder, text: String, color: Int) {
        val start = builder.indexOf(text)
        if (start < 0) return
        val end = start + text.length
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val superIsBirthday: Boolean
        get() = this.type == "birthday"


    val superDate: String?
        get() {
            // Returns null when dateAt is missing or i_2.J gives null. Otherwise it joins the
            // formatted date and DateTextFormatter's text with a space.
            val dateAt = this.dateAt ?: return null
            val date = i_2.J(dateAt, "yyyy-MM-dd") ?: return null

            val year = i_2.w("yyyy年MM月dd日", date)
            val dayOfWeek = DateTextFormatter.format(date)
            return "$year $dayOfWeek"
        }

    val superDateDetail: String?
        get() {
            // A missing day count is treated as 0, so the label is 目标日. Only a negative count
            // switches it to 起始日.
            val day = superOfferDay ?: 0L
            val typeText = if (day < 0) "起始日" else "目标日"
            val dateText = this.dateAt?.let {
                i_2.J(it, "yyyy-MM-dd")
            }?.let {
                val year = i_2.w("yyyy年MM月dd日", it)
                val dayOfWeek = DateTextFormatter.format(it)
                "$year $dayOfWeek"
            }
            // When dateAt is missing or cannot be converted, dateText is null, and string
            // interpolation renders it as "null" after the label.
            return "$typeText：$dateText"
        }
}
