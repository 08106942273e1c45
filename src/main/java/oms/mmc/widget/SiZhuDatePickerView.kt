/*
 * A LinearLayout for entering the four pillars (year, month, day and hour, each a gan and a zhi)
 * that lists every solar time in the GanZhiData year range matching them. At init, each pillar
 * picker starts at the current moment's gan-zhi, and the year, month and day pickers are chained
 * to the next picker. A tap goes through showTimeSelectView to showGanZhiSelectCallback, the host
 * shows a chooser, and the chosen text comes back to handleClickGanZhiSelect, which moves on to
 * the next field. confirmSelectedGanZhiInfoAndGetTimeList fills baZiTimeList, which
 * TimeListWheelAdapter reads, and swaps the pickers for the wheel. reset swaps them back.
 */
package oms.mmc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.talvavan.pay.ToastUtils
import lunar.LunarConverter
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import oms.mmc.numerology.Lunar
import oms.mmc.util.GanZhiData
import oms.mmc.util.LogUtil
import oms.mmc.widget.wheel.AbstractWheelTextAdapter
import oms.mmc.R

class SiZhuDatePickerView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val pickerYear: SiZhuDateSingleZhuPickerView
    private val pickerMonth: SiZhuDateSingleZhuPickerView
    private val pickerDay: SiZhuDateSingleZhuPickerView
    private val pickerHour: SiZhuDateSingleZhuPickerView


    private val pickerLayout: LinearLayout
    private val timeListWheel: WheelView
    private val tvNext: TextView

    private val pickerViewList: ArrayList<SiZhuDateSingleZhuPickerView>
    /**
     * Holds the matched times. The confirm step writes it and reset clears it; the inner adapter
     * and getSelectedTime read it directly.
     */
    private val baZiTimeList = arrayListOf<Calendar>()

    private var baZiTimeWheelAdapter: TimeListWheelAdapter? = null

    /**
     * The host receives the picker, its index 0 to 3 in pickerViewList, whether a gan is being
     * chosen, and a callback to call with the chosen text.
     */
    var showGanZhiSelectCallback: ((SiZhuDateSingleZhuPickerView, Int, Boolean, /*如果点击了 真表示的是点击的天干，假的话表示的是地支*/ (String) -> Unit) -> Unit)? =
        null
    var hideGanZhiSelectCallback: (() -> Unit)? = null

    init {
        mInflater.inflate(R.layout.oms_mmc_date_time_sizhu_select, this, true)
        pickerYear = findViewById(R.id.SizhuSelectPickerYear)!!
        pickerMonth = findViewById(R.id.SizhuSelectPickerMonth)!!
        pickerDay = findViewById(R.id.SizhuSelectPickerDay)!!
        pickerHour = findViewById(R.id.SizhuSelectPickerHour)!!

        pickerLayout = findViewById(R.id.SiZhuSelectPickerLayout)!!
        timeListWheel = findViewById(R.id.SiZhuSelectTimeListWheel)!!
        tvNext = findViewById(R.id.SiZhuSelectPickerTvNext)!!

        pickerViewList = arrayListOf(pickerYear, pickerMonth, pickerDay, pickerHour)

        // Each pillar string is split by character below: index 0 is used as the gan and index 1
        // as the zhi.
        val (calYear, calMonth, calDay, calTime) = Calendar.getInstance().let {
            LunarConverter.solarToLunar(it, true)
        }.let {
            arrayOf(
                Lunar.getLunarYearGanzhi(context, it),
                Lunar.getLunarMonthGanzhi(context, it),
                Lunar.getLunarDayGanzhi(context, it),
                Lunar.getLunarTimeGanzhi(context, it)
            )
        }

        // 年柱
        pickerYear.setupDefaultGanZhi(calYear[0].toString(), calYear[1].toString())
            .setNextHandlePicker(pickerMonth)
            .setClickCallback {
                // In every click callback, `it` is passed as showGan, so it tells whether the gan
                // half was tapped.
                showTimeSelectView(pickerYear, it)
            }
        // 月柱
        pickerMonth.setupDefaultGanZhi(calMonth[0].toString(), calMonth[1].toString())
            .setNextHandlePicker(pickerDay)
            .setClickCallback {
                showTimeSelectView(pickerMonth, it)
            }
        // 日柱
        pickerDay.setupDefaultGanZhi(calDay[0].toString(), calDay[1].toString())
            .setNextHandlePicker(pickerHour)
            .setClickCallback {
                showTimeSelectView(pickerDay, it)
            }
        // 时柱
        pickerHour.setupDefaultGanZhi(calTime[0].toString(), calTime[1].toString())
            .setClickCallback {
                showTimeSelectView(pickerHour, it)
            }


        // The wheel stays hidden until a confirm produces results.
        this.baZiTimeWheelAdapter = TimeListWheelAdapter(context)
        this.baZiTimeWheelAdapter?.setTextSize(16)
        this.timeListWheel.setViewAdapter(this.baZiTimeWheelAdapter)
        tvNext.setOnClickListener {
            confirmSelectedGanZhiInfoAndGetTimeList()
        }
    }

    /**
     * 当用户点击选择了某一个干支的时候的处理
     */
    private fun handleClickGanZhiSelect(
        ganZhi: String,
        clickGanView: Boolean,
        clickView: SiZhuDateSingleZhuPickerView
    ) {
        // The chooser is dismissed before the selection moves on, so at most the next field's
        // chooser is left showing.
        hideGanZhiSelectCallback?.invoke()

        // 如果点击的是干控件，将当前点击的控件赋值
        if (clickGanView) {
            clickView.setSelectedGan(ganZhi)
        } else {
            clickView.setSelectedZhi(ganZhi)
        }

        // 立即选择下一项- 如果下一项存在
        clickView.getNextHandlePicker()?.let {
            // Picking a gan moves to the zhi of the same pillar, and picking a zhi moves to the
            // gan of the next pillar. For example, the year zhi opens the month gan.
            showTimeSelectView(
                if (clickGanView) clickView else it,
                !clickGanView
            )
        }

        // 如果当前点击的是时柱，且点击的是干支，选中则显示干对应的支,点击支表示则开始取值
        if (clickView == pickerHour) {
            if (clickGanView) {
                showTimeSelectView(clickView, false)
            } else {
                confirmSelectedGanZhiInfoAndGetTimeList()
            }
        }
    }

    /**
     * 选择的是干支就显示干的选择列表，选择的支就显示支的选择列表
     *
     * @param showGan 标识当前操作的是否是干控件
     */
    private fun showTimeSelectView(clickView: SiZhuDateSingleZhuPickerView, showGan: Boolean) {
        // The picker's position in pickerViewList (0 year to 3 hour) is passed on so the host
        // knows which pillar is being edited.
        val clickViewIndex = pickerViewList.indexOf(clickView)
        pickerViewList.forEach {
            // All pickers are refreshed before the tapped one is marked, so the previously active
            // field loses its highlight.
            it.updateGanZhiUiShow()
        }

        clickView.clickToSelectGanZhi(showGan)

        showGanZhiSelectCallback?.invoke(clickView, clickViewIndex, showGan) {
            handleClickGanZhiSelect(it, showGan, clickView)
        }
    }

    /**
     * 检查干支是否合适 1，能否切割出来取值（当干支不符合规则的时候，其实干支之间是不能匹配的
     */
    fun confirmSelectedGanZhiInfoAndGetTimeList() {
        hideGanZhiSelectCallback?.invoke()
        /**
         * 检查干支是否合适 1，能否切割出来取值（当干支不符合规则的时候，其实干支之间是不能匹配的
         */
        val yearGan = pickerYear.getSelectedGan()
        val yearZhi = pickerYear.getSelectedZhi()
        val monthGan = pickerMonth.getSelectedGan()
        val monthZhi = pickerMonth.getSelectedZhi()
        val dayGan = pickerDay.getSelectedGan()
        val dayZhi = pickerDay.getSelectedZhi()
        val timeGan = pickerHour.getSelectedGan()
        val timeZhi = pickerHour.getSelectedZhi()

        // Any empty half stops the search with a toast, so the loops below always compare full
        // two-character pillars.
        if (yearGan.isEmpty() || yearZhi.isEmpty() ||
            monthGan.isEmpty() || monthZhi.isEmpty() ||
            dayGan.isEmpty() || dayZhi.isEmpty() ||
            timeGan.isEmpty() || timeZhi.isEmpty()
        ) {
            Toast.makeText(context, R.string.oms_mmc_zhu_confirm_empty, Toast.LENGTH_SHORT).show()
            return
        }

        val ganList = GanZhiData.tianGanList
        val context = context
        val zhiList = GanZhiData.diZhiList
        val baZiTimeResultList = ArrayList<Long>()
        val yearStartList = ArrayList<Long>()
        val yearGanZhi = yearGan + yearZhi
        // 在年份范围内找出年柱相符的年份的立春时间
        for (year in GanZhiData.minYear until GanZhiData.maxYear) {
            val solarTermCalendar = Lunar.getSolarTermCalendar(year, 2)
            if (Lunar.getCyclicalString(
                    context,
                    LunarConverter.solarToLunar(solarTermCalendar, true).cyclicalYear
                ) == yearGanZhi
            ) {
                yearStartList.add(solarTermCalendar.timeInMillis)
            }
        }
        // Sorting keeps the results grouped by ascending year.
        yearStartList.sort()
        if (yearStartList.isNotEmpty()) {
            // 根据年干推算出该年十二个月的月柱
            val monthGanZhiPairs = ArrayList<Pair<String, String>>(12)
            // The month gans follow from the year gan. Example: yearGan at index 0 gives ganBase
            // 2. Month 1 gives ganMod 3 and ganIndex 2. Month 8 gives ganMod 0, so ganIndex
            // becomes 9.
            val ganBase = (ganList.indexOf(yearGan) + 1) * 2
            for (month in 1 until 13) {
                val ganMod = (ganBase + month) % 10
                var ganIndex = ganMod - 1
                if (ganIndex < 0) {
                    ganIndex = ganMod + 9
                }
                // Month 1 takes zhi index 2. Values past the end of zhiList wrap to the start;
                // with 12 entries, month 11 gives 12, which wraps to 0.
                var zhiIndex = month + 1
                if (zhiIndex >= zhiList.size) {
                    zhiIndex -= zhiList.size
                }
                monthGanZhiPairs.add(Pair(ganList[ganIndex], zhiList[zhiIndex]))
            }
            val monthGanZhiList = monthGanZhiPairs.map { "${it.first}${it.second}" }
            // A month pillar that cannot occur in the chosen year skips the search, leaving the
            // result list empty.
            if (monthGanZhiList.contains(monthGan + monthZhi)) {
                // 月支对应的节气下标
                val monthZhiIndex = zhiList.indexOf(monthZhi)
                // This maps the month zhi to its start term in termList. Zhi index 2 gives 0 (term
                // 2, the year start). Zhi index 0 gives 10 and index 1 gives 11.
                var termIndex = monthZhiIndex - 2
                if (termIndex < 0) {
                    termIndex = monthZhiIndex + 10
                }
                val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                for (yearStart in yearStartList) {
                    val termList = ArrayList<Calendar>(12)
                    val yearCalendar = Calendar.getInstance()
                    yearCalendar.timeInMillis = yearStart
                    var year = yearCalendar.get(Calendar.YEAR)
                    // termList holds terms 2, 4, ..., 22 of this year at positions 0 to 10, then
                    // terms 0 and 2 of the next year at 11 and 12. So termIndex + 1 never goes
                    // past position 12.
                    for (term in 2 until 24 step 2) {
                        termList.add(Lunar.getSolarTermCalendar(year, term))
                    }
                    year++
                    termList.add(Lunar.getSolarTermCalendar(year, 0))
                    termList.add(Lunar.getSolarTermCalendar(year, 2))
                    val termCalendar = termList[termIndex]
                    val nextTermCalendar = termList[termIndex + 1]
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.timeInMillis = termCalendar.timeInMillis
                    // 从该月节气开始逐日查找日柱相符的日子，再找出相符的时辰
                    for (dayOffset in 0 until 33) {
                        if (dayOffset > 0) dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        // Each candidate day is set to 00:00 before its day pillar is computed. On
                        // the first day this can fall before the term moment, which the range
                        // check also handles.
                        dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                        dayCalendar.set(Calendar.MINUTE, 0)
                        val lunar = LunarConverter.solarToLunar(dayCalendar, false)
                        val lunarDayGanzhi = Lunar.getLunarDayGanzhi(context, lunar)
                        if (dayGan + dayZhi == lunarDayGanzhi) {
                            // hourIndex selects the zhi at zhiList[hourIndex], and the gan is
                            // offset from the day's cyclicalTime. A match is set to hour hourIndex
                            // * 2, so hours run 0, 2, ..., 22.
                            for (hourIndex in 0 until 12) {
                                if (Lunar.getTianGanString(context, lunar.cyclicalTime + hourIndex) + zhiList[hourIndex] ==
                                    timeGan + timeZhi
                                ) {
                                    val timeCalendar = Calendar.getInstance()
                                    timeCalendar.timeInMillis = dayCalendar.timeInMillis
                                    timeCalendar.set(Calendar.HOUR_OF_DAY, hourIndex * 2)
                                    // A match counts only if it lies in the half-open window
                                    // [month term, next term). This drops days that fall into the
                                    // following month.
                                    if (timeCalendar.timeInMillis >= termCalendar.timeInMillis &&
                                        timeCalendar.timeInMillis < nextTermCalendar.timeInMillis
                                    ) {
                                        baZiTimeResultList.add(timeCalendar.timeInMillis)
                                    }
                                }
                            }
                        }
                    }
                }
                // The pillars and every match are logged as "yyyy-MM-dd HH:mm".
                LogUtil.log(
                    "SiZhuPicker",
                    "四柱=====>$yearGan$yearZhi $monthGan$monthZhi $dayGan$dayZhi $timeGan$timeZhi   \n合适的时辰======="
                )
                for (time in baZiTimeResultList) {
                    LogUtil.log("SiZhuPicker", format.format(time))
                }
            }
        }

        val baZiCalendarList = baZiTimeResultList.map {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            calendar
        }

        // This toast covers every empty outcome: a year pillar not found in range, a month pillar
        // that cannot occur, or no matching day or hour.
        if (baZiCalendarList.isEmpty()) {
            ToastUtils.showToast(context, R.string.oms_mmc_zhu_year_range_empty)
            return
        }

        // Old results are replaced, not appended, so repeated confirms never mix searches.
        baZiTimeList.clear()
        baZiTimeList.addAll(baZiCalendarList)

        showTimeListWheel()
    }

    /**
     * 显示时间列表，隐藏 picker 列表
     */
    private fun showTimeListWheel() {
        // 隐藏 picker 列表
        timeListWheel.visibility = VISIBLE
        pickerLayout.visibility = GONE
        tvNext.visibility = GONE

        // The adapter is told to redraw from the new baZiTimeList.
        baZiTimeWheelAdapter?.update()
    }

    fun fillTodayData() {
        // The wheel and old results are cleared first, so the view goes back to pillar entry
        // before the defaults are filled in.
        reset()

        pickerYear.fillDefaultGanZhiData()
        pickerMonth.fillDefaultGanZhiData()
        pickerDay.fillDefaultGanZhiData()
        pickerHour.fillDefaultGanZhiData()

        hideGanZhiSelectCallback?.invoke()
    }

    fun getSelectedTime(): Calendar? {
        val currentItem = timeListWheel.currentItem
        // Returns null when the wheel position has no entry, such as after reset has emptied the
        // list. Otherwise it returns the stored Calendar itself.
        return if (currentItem < 0 || currentItem >= baZiTimeList.size) {
            null
        } else {
            baZiTimeList[currentItem]
        }
    }

    /**
     * 当前处于选择四柱的状态
     */
    fun isStillSelectBaZiStatus() = timeListWheel.visibility == GONE

    /**
     * 重置状态，不保留任何状态
     */
    fun reset() {
        // Makes isStillSelectBaZiStatus true again and empties what the wheel shows.
        timeListWheel.visibility = GONE
        pickerLayout.visibility = VISIBLE
        tvNext.visibility = VISIBLE

        baZiTimeList.clear()
        baZiTimeWheelAdapter?.update()

        pickerYear.resetGanZhi()
        pickerMonth.resetGanZhi()
        pickerDay.resetGanZhi()
        pickerHour.resetGanZhi()
    }

    fun updateGanZhiUiShow() {
        pickerViewList.forEach { it.updateGanZhiUiShow() }
    }


    /**
     * Being inner, the adapter reads the outer baZiTimeList directly, so its count and texts
     * always follow that list.
     */
    inner class TimeListWheelAdapter(context: Context) : AbstractWheelTextAdapter(context) {
        /**
         * 时间格式化工具
         */
        private val sdf: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.CHINA)

        override fun getItemText(index: Int): CharSequence {
            // Each entry is shown to the hour. Minutes are not shown because matches are set on
            // even hours.
            val date = baZiTimeList[index].time
            val dateStr = sdf.format(date)
            return dateStr
        }

        override fun getItemsCount(): Int = baZiTimeList.size

        fun update() {
            // Callers must invoke this after changing baZiTimeList so the wheel redraws its items.
            notifyDataInvalidatedEvent()
        }
    }


}
