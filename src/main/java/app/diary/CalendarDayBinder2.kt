/*
 * Binds one calendar day cell. It parses the item's date, compares it with today in whole days,
 * and sets the label, the mood icon and the createDate, future and selected flags on the cell
 * layout. Taps on the cell pass the item to the date-pick handler.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ViewUtils
import app.click.AppResources
import app.config3.AppGlobals
import app.tabs2.BindingItemBinder
import app.tabs2.BindingViewHolder as ItemViewHolder
import binding.BindingViewHolder
import com.google.android.material.internal.i_2
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.ui.fragment.IntimateDatePickHandler
import ui.binding.DiaryWeekBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit

class CalendarDayBinder2(val fragment: IntimateDatePickHandler) : BindingItemBinder<CalendarDayBinder2.CalendarDayItem, BindingViewHolder>(0) {

    data class CalendarDayItem(
        val isBeforeCheckMonth: Boolean,
        val dateStr: String,
        val diaryData: DiaryDetailData?
    )


    override fun bindItem(itemBinding: BindingViewHolder, data: CalendarDayItem, holder: ItemViewHolder) {
        val binding = itemBinding as DiaryWeekBinding
        val item = data as CalendarDayItem

        val diaryData = item.diaryData
        val today = Calendar.getInstance() // 设置为当前日期
        val calendar = Calendar.getInstance()
        /**
         * If dateStr cannot be parsed, the cell falls back to the calendar's own current time.
         */
        calendar.time =
            i_2.J(
                item.dateStr,
                "yyyy-MM-dd"
            )
                ?: calendar.time
        i_2.o(calendar)
        i_2.o(today)
        // 计算日期差
        val diffInMillis = today.timeInMillis - calendar.timeInMillis
        /**
         * Long division truncates toward zero, so any gap under one day gives 0. A date two days
         * back gives 2, and a date one day ahead gives -1.
         */
        val days = diffInMillis / TimeUnit.DAYS.toMillis(1)
        val sessionHolder = AppGlobals.sessionHolder
        /**
         * Nothing loads when sessionHolder is null; app_emo_0 is passed along with the score icon.
         */
        sessionHolder?.loadCircleImage(binding.emoView, diaryData?.score_icon, AppResources.AppResourcesHolder.getContext().getDrawable(R.drawable.app_emo_0))
        binding.label = calendar[Calendar.DAY_OF_MONTH].toString()
        val selectDate1 = diaryData?.date_at

        /**
         * createDate is true only when date_at is non-null and non-empty, so a null diaryData
         * gives false.
         */
        val createDate1 = !(selectDate1.isNullOrEmpty())

        binding.createDate = createDate1

        binding.future = days == 0L
        /**
         * Any date at least one day after today, and any item flagged isBeforeCheckMonth, is
         * marked selected.
         */
        binding.selected = days < 0 || item.isBeforeCheckMonth

        ViewUtils.setOnClickAction({
            fragment.invoke(item)
        }, binding.root)
    }

    override fun createBinding( inflater: LayoutInflater,  parent: ViewGroup): BindingViewHolder {
        val binding = DiaryWeekBinding.inflate(inflater, parent, false)
        return binding
    }
}
