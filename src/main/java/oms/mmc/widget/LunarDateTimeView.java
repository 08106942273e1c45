/*
 * Hosts a date-and-time picker that switches between a solar wheel picker, a lunar wheel picker
 * and a four-pillar (SiZhu) gan-zhi picker, chosen through a radio group, and reports the
 * confirmed choice to a listener. updateType and setCheckType keep the checked radio button and
 * the visible picker in step, and getCheckType reads the mode back as 0, 1 or 2. The confirm
 * button runs onDateChange. It reads whichever picker is visible, converts a lunar pick to a solar
 * year, month and day, builds a display string and dispatches to whichever of the three listener
 * interfaces the registered listener implements. The SiZhu picker calls back through static
 * helpers to open and close the gan-zhi selection panel held in this layout.
 */
package oms.mmc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import lunar.LunarConverter;

import oms.mmc.R;

public class LunarDateTimeView extends FrameLayout implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    protected DatePickerView mDatePickerView;
    protected RadioGroup mTypeRadioGroup;
    protected Button mConfirmButton;
    protected View mBackToday;
    protected SiZhuPickerSelectView mSiZhuPickerSelectView;
    protected SiZhuDatePickerView mSiZhuPicker;
    /**
     * Only instances of OnDateSetListener, OnDateSetListener2 or OnDateSetListener3 receive
     * results; a listener that implements just the base interface is stored but never called.
     */
    protected onBaseDateSetListener mOnDateSetListener;

    /**
     * Hour reported instead of 24 when the hour wheel is on its slot 24; it is set only through
     * the two-argument setAccurateHour.
     */
    protected int defaultHour = 0;
    /**
     * When true, the slot-24 hour adds an empty hour text to the display string; when false it
     * appends the oms_mmc_minute_not_sure text. In both cases isPickHour stays false.
     */
    protected boolean isHideUnknownHourStr = false;

    /**
     * 空实现，用于消费自身的点击事件
     */
    private static void doNothing(View v) {

    }

    public LunarDateTimeView(Context context) {
        super(context);
        init(context);
    }

    public LunarDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 供隐藏干支选择的回调调用
     */
    public static Unit onHideGanZhiSelect(LunarDateTimeView view) {
        return view.closeGanZhi();
    }

    /**
     * 供显示干支选择的回调调用
     */
    public static Unit onShowGanZhiSelect(LunarDateTimeView view,
            SiZhuDateSingleZhuPickerView siZhuDateSingleZhuPickerView, Integer clickTag, Boolean isTime,
            Function1<? super String, Unit> function) {
        return view.showTimeSelect(siZhuDateSingleZhuPickerView, clickTag, isTime, function);
    }

    /**
     * 供自身点击监听调用
     */
    public static void onBlankClick(View v) {
        // doNothing has an empty body, so the click is taken without any effect.
        doNothing(v);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.oms_mmc_date_time_layout_new, this);

        // Views are looked up right after inflation and before dateConfig, because dateConfig
        // reaches updateType, which uses the radio group, both pickers and the selection panel.
        mDatePickerView = (DatePickerView) findViewById(R.id.lunar_datepicker_view);
        mSiZhuPicker = (SiZhuDatePickerView) findViewById(R.id.lunar_date_sizhu_picker);
        mBackToday = findViewById(R.id.lunar_date_today_btn);
        mSiZhuPickerSelectView = (SiZhuPickerSelectView) findViewById(R.id.lunar_date_ganzhi_select_view);
        mBackToday.setOnClickListener(this);
        mConfirmButton = (Button) findViewById(R.id.lunar_date_confirm_btn);
        mConfirmButton.setOnClickListener(this);

        mTypeRadioGroup = (RadioGroup) findViewById(R.id.lunar_date_radiogroup);
        // Registered before dateConfig, so the check() inside updateType already notifies
        // onCheckedChanged, which runs updateType again with the same mode.
        mTypeRadioGroup.setOnCheckedChangeListener(this);

        dateConfig();

        // The SiZhu picker asks this view to show or hide the gan-zhi panel through these
        // callbacks, since the panel is found in this view's layout rather than in the picker.
        mSiZhuPicker.setShowGanZhiSelectCallback((picker, clickTag, isTime, function) -> onShowGanZhiSelect(this, picker, clickTag, isTime, function));
        mSiZhuPicker.setHideGanZhiSelectCallback(() -> onHideGanZhiSelect(this));

        setOnClickListener(new LunarDateTimeClickListener());
    }

    private void dateConfig() {

        //多个选项的情况
        mDatePickerView.setDateOpts(1048560L);

        Calendar calendar = Calendar.getInstance();
        // Starts in mode 0 (solar) at the current date and hour; Calendar.MONTH is 0-based, hence
        // the +1, and the five-argument updateDate fills in minute 30.
        updateDate(0, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(calendar.HOUR_OF_DAY));
    }

    /**
     * 添加滚轮结果改变时的监听器
     * OnWheelChangedListener：滚轮结果改变时的监听器
     * OnWheelScrollListener：滚轮停止滚动时的监听器
     * 这两个都是滚轮的监听器
     */
    public void addChangingListener(WheelView.OnWheelChangedListener listener) {
        mDatePickerView.addChangingListener(listener);
    }

    /**
     * 添加滑动滚轮的监听器，滚轮滚动之后立即呼叫的监听器
     * OnWheelChangedListener：滚轮结果改变时的监听器
     * OnWheelScrollListener：滚轮停止滚动时的监听器
     * 这两个都是滚轮的监听器
     */
    public void addScrollingListener(WheelView.OnWheelScrollListener listener) {
        mDatePickerView.addScrollingListener(listener);
    }

    public boolean closeGanZhiSelect() {
        // Returns true only when the panel was showing and has been hidden, after asking the SiZhu
        // picker to refresh its gan-zhi display; false means nothing changed.
        if (mSiZhuPickerSelectView.getVisibility() == VISIBLE) {
            mSiZhuPickerSelectView.setVisibility(GONE);
            mSiZhuPicker.updateGanZhiUiShow();
            return true;
        }
        return false;
    }

    /**
     * 获取日期
     *
     * @return
     */
    public int getDayOfMonth() {
        return mDatePickerView.getDayOfMonth();
    }

    /**
     * 获取日滚轮
     *
     * @return
     */
    public WheelView getDayWheelView() {
        return mDatePickerView.getDayWheelView();
    }

    /**
     * 获取时辰滚轮，返回WheelView
     *
     * @return
     */
    public WheelView getHourWheelView() {
        return mDatePickerView.getHourView();
    }

    /**
     * 获取分
     *
     * @return
     */
    public int getMin() {
        return mDatePickerView.getMinute();
    }

    public int getMonthOfYear() {
        return mDatePickerView.getMonthOfYear();
    }

    /**
     * 获取月滚轮
     *
     * @return
     */
    public WheelView getMonthWheelView() {
        return mDatePickerView.getMonthWheelView();
    }

    /**
     * 获取时辰
     *
     * @return
     */
    public int getTime() {
        return mDatePickerView.getHourOfDay();
    }

    /**
     * 获取历法的类型
     * 农历，公历，四柱
     *
     * @return
     */
    public int getType() {
        // updateType sets the wheel picker's date type to 1 for solar and 2 for lunar, so
        // subtracting one gives the same 0/1 codes as getCheckType; the SiZhu mode is not reported
        // here.
        return mDatePickerView.getDateType() - 1;
    }

    public RadioGroup getTypeView() {
        return mTypeRadioGroup;
    }

    public int getYear() {
        return mDatePickerView.getYear();
    }

    /**
     * 获取年滚轮
     *
     * @return
     */
    public WheelView getYearWheelView() {
        return mDatePickerView.getYearWheelView();
    }

    /**
     * radioGroup排他，每次只能选中其中的一个
     *
     * @param group     (LunarDateTimeView的mTypeRadioGroup)
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateType(getCheckType());
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirmButton) {
            // Confirm does nothing while no listener is set.
            if (mOnDateSetListener != null) {
                // In SiZhu mode, while the picker is still in its BaZi-selecting state, confirm
                // commits that gan-zhi choice instead of reporting a date.
                if ((getCheckType() == 2)
                        && mSiZhuPicker.isStillSelectBaZiStatus()) {
                    mSiZhuPicker.confirmSelectedGanZhiInfoAndGetTimeList();
                } else {
                    onDateChange();
                }
            }
        } else {
            if (v == mBackToday) {
                int type = getCheckType();
                // Back-to-today in SiZhu mode lets the SiZhu picker fill in today itself;
                // otherwise the current date, hour and minute are pushed into the wheel picker,
                // keeping the current mode.
                if (type == 2) {
                    mSiZhuPicker.fillTodayData();
                } else {
                    Calendar calendar = Calendar.getInstance();
                    updateDate(type, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            calendar.get(calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE));
                }
            }
        }
    }

    /**
     * 日期改变
     */
    public void onDateChange() {
        Resources resources = getContext().getResources();
        String label_year = resources.getString(R.string.oms_mmc_year);
        String label_hour = resources.getString(R.string.oms_mmc_hour);

        String pickDays = "%s %s";
        // The resulting text is the type label, a space, the year text, the year label, then the
        // month, day and hour texts with no separators between them.
        String pickDaya = pickDays + label_year + "%s%s%s";

        String strDate, strLunarDate = "";
        int type = 0, year = 0, month = 0, day = 0, hour = 0, minute = 0;
        boolean isPickHour = false;
        // A visible SiZhu picker means SiZhu mode; its selected Calendar already holds a concrete
        // solar date and hour.
        if (mSiZhuPicker.getVisibility() == VISIBLE) {
            Calendar calendar = mSiZhuPicker.getSelectedTime();
            if (calendar == null) {
                // Without a selection, a toast asks for a time and no listener is called.
                Toast.makeText(getContext(), "请选择时间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                mSiZhuPicker.reset();

                // SiZhu results are reported as type 1 with the type label at index 1, and minute
                // stays 0.
                type = 1;
                strLunarDate = getTypeString(type);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(calendar.HOUR_OF_DAY);
                String label_md = strLunarDate + " yyyy" + label_year + "MM月dd日";
                String label_mdh = label_md + " HH" + label_hour;
                // The pattern mixes the letters yyyy, MM, dd and HH with resource labels, so any
                // label holding a pattern letter would be read as part of the pattern.
                SimpleDateFormat dft = new SimpleDateFormat(label_mdh, Locale.CHINA);
                strDate = dft.format(calendar.getTime());

                isPickHour = true;
            }
        } else {
            type = getType();
            year = getYear();
            month = getMonthOfYear();
            day = getDayOfMonth();
            hour = getTime();
            minute = getMin();

            strLunarDate = getTypeString(type);
            // Display texts come from the wheel adapters. The year index is offset by
            // DatePickerView.YEAR_START, and the 1-based month, day and minute are shifted to
            // 0-based indexes.
            CharSequence year_str = mDatePickerView.getYearAdapter().getText(
                    year - DatePickerView.YEAR_START);
            CharSequence month_str = mDatePickerView.getMonthAdapter().getText(month - 1);
            CharSequence day_str = mDatePickerView.getDayAdapter().getText(day - 1);
            CharSequence minute_str = mDatePickerView.getMinuteAdapter().getText(minute - 1);

            CharSequence hour_str = hour
                    + getContext().getResources().getString(R.string.oms_mmc_hour);
            {
                // In lunar mode the hour text becomes the first two characters of the
                // oms_mmc_time3 entry at index hour, so that array needs an entry for every hour
                // value the wheel can give.
                if (type == 1) {
                    String[] times = resources.getStringArray(R.array.oms_mmc_time3);
                    hour_str = times[hour].substring(0, 2);
                }
            }

            if (type == 1) {
                // Month positions after the leap month are shifted back by one, and the position
                // right after it becomes that month plus 12 for lunarToSolar. Example: leap month
                // 4 and position 5 give isLeap, then 4, then 16; position 6 gives 5.
                int runMonth = LunarConverter.getLeapMonth(year);
                boolean isLeap = ((runMonth > 0) && (month == (runMonth + 1)));
                if (runMonth != 0 && month > runMonth) {
                    month--;
                }
                if (isLeap) {
                    month += 12;
                }

                // The adjusted lunar date is converted to a solar Calendar, so listeners get solar
                // numbers while the display string keeps the lunar adapter texts.
                Calendar lunar = LunarConverter.lunarToSolar(year, month, day);
                year = lunar.get(Calendar.YEAR);
                month = lunar.get(Calendar.MONTH) + 1;
                day = lunar.get(Calendar.DAY_OF_MONTH);
            }

            // Slot 24 stands for an hour that is not known: the reported hour becomes defaultHour
            // and isPickHour stays false.
            if (hour == 24) {
                hour = defaultHour;

                if (isHideUnknownHourStr == false) {
                    isPickHour = false;

                    strDate = String.format(pickDaya, strLunarDate, year_str, month_str, day_str,
                            " " + getContext().getString(R.string.oms_mmc_minute_not_sure));
                } else {
                    strDate = String.format(pickDaya, strLunarDate, year_str, month_str, day_str,
                            "");
                }
            } else {
                strDate = String.format(pickDaya, strLunarDate, year_str, month_str, day_str,
                        hour_str);
                isPickHour = true;
            }
        }

        // Only the first interface the listener matches is called, checked in the order 1, 2, 3.
        if (mOnDateSetListener instanceof OnDateSetListener) {
            OnDateSetListener l = (OnDateSetListener) mOnDateSetListener;
            l.onDateSet(this, type, year, month, day, hour, strDate);
        } else if (mOnDateSetListener instanceof OnDateSetListener2) {
            OnDateSetListener2 l = (OnDateSetListener2) mOnDateSetListener;
            l.onDateSet(this, type, year, month, day, hour, strDate, isPickHour);
        } else if (mOnDateSetListener instanceof OnDateSetListener3) {
            OnDateSetListener3 l = (OnDateSetListener3) mOnDateSetListener;
            // The third listener type also gets the minute, and its string has the minute and 分
            // appended.
            l.onDateSet(this, type, year, month, day, hour, minute, strDate + " " + minute + "分",
                    isPickHour);
        }
    }

    /**
     * 移除滚轮改变时的监听器
     *
     * @param listener
     */
    public void removeChangingListener(WheelView.OnWheelChangedListener listener) {
        mDatePickerView.removeChangingListener(listener);
    }

    /**
     * 移除滚轮滚动后监听
     *
     * @param listener
     */
    public void removeScrollingListener(WheelView.OnWheelScrollListener listener) {
        mDatePickerView.removeScrollingListener(listener);
    }

    public void setAccurateHour(boolean isAccurateHour) {
        mDatePickerView.setAccurateHour(isAccurateHour);
    }

    /**
     * 设置日期滚轮的选项
     *
     * @param opts
     */
    public void setDateType(long opts) {

        // Passes the option flags straight to the wheel picker, replacing those set by dateConfig
        // at construction.
        mDatePickerView.setDateOpts(opts);
    }

    public void setHideUnknownHour(boolean isHide) {
        isHideUnknownHourStr = isHide;
    }

    public void setIsNeedSiZhuType(boolean isNeedSiZhuType) {
        // Only shows or hides the SiZhu radio button; if SiZhu mode is already checked, it stays
        // checked.
        RadioButton radioButton = (RadioButton) mTypeRadioGroup
                .findViewById(R.id.lunar_date_bazi_radiobtn);
        if (isNeedSiZhuType) {
            radioButton.setVisibility(View.VISIBLE);
        } else {
            radioButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置日期选择监听器
     */
    public void setOnDateSetListener(onBaseDateSetListener l) {
        mOnDateSetListener = l;
    }

    /**
     * 获取当前选中的历法类型
     *
     * @return
     */
    private int getCheckType() {
        // Any other id, including -1 when no button is checked, maps to 0 (solar).
        int id = mTypeRadioGroup.getCheckedRadioButtonId();
        int type = 0;
        if (id == R.id.lunar_date_solar_radiobtn) {
            type = 0;
        } else if (id == R.id.lunar_date_lunar_radiobtn) {
            type = 1;
        } else if (id == R.id.lunar_date_bazi_radiobtn) {
            type = 2;
        }
        return type;
    }

    /**
     * 用户选择的历法类型
     * 公历，农历，八字
     *
     * @param type
     * @return
     */
    private String getTypeString(int type) {
        // type indexes oms_mmc_date_type directly, so it must lie within that array.
        String[] types = getResources().getStringArray(R.array.oms_mmc_date_type);
        String typeStr = types[type];

        return typeStr;
    }


    /**
     * 显示选择时辰模块Layout
     */
    private Unit showTimeSelect(SiZhuDateSingleZhuPickerView siZhuDateSingleZhuPickerView, Integer clickTag, Boolean isTime, Function1<? super String, Unit> function) {
        mSiZhuPickerSelectView.showTimeSelectView(siZhuDateSingleZhuPickerView, clickTag, isTime
                , function);
        return null;
    }

    private Unit closeGanZhi() {
        closeGanZhiSelect();
        return null;
    }

    /**
     * 设置选中的类型RadioButton
     *
     * @param type
     */
    private void setCheckType(int type) {
        // Codes outside 0..2 leave the radio group unchanged.
        if (type == 0) {
            mTypeRadioGroup.check(R.id.lunar_date_solar_radiobtn);
        } else if (type == 1) {
            mTypeRadioGroup.check(R.id.lunar_date_lunar_radiobtn);
        } else if (type == 2) {
            mTypeRadioGroup.check(R.id.lunar_date_bazi_radiobtn);
        }
    }

    public void setAccurateHour(boolean isAccurateHour, int defaultHour) {
        // defaultHour only matters for the slot-24 hour in onDateChange.
        this.defaultHour = defaultHour;
        mDatePickerView.setAccurateHour(isAccurateHour);
    }

    /**
     * 设置日期及历法类型
     */
    public void updateDate(int type, int year, int monthOfYear, int dayOfMonth, int hourOfDay,
            int minute) {
        // The mode is switched first, so the date is applied to the wheel picker under its new
        // date type.
        updateType(type);
        mDatePickerView.updateDate(year, monthOfYear, dayOfMonth, hourOfDay, minute);

    }

    /**
     * 更新类型，四柱，农历或公历
     * 0 公历
     * 1 农历
     * 2 四柱
     *
     * @param type
     */
    public void updateType(int type) {
        // Any open gan-zhi panel is closed before the mode switches.
        closeGanZhiSelect();

        setCheckType(type);
        // type + 1 matches the picker's date-type codes: 0 gives date type 1, 1 gives date type 2,
        // and anything else shows the SiZhu picker instead.
        if (type + 1 == 2) {
            mDatePickerView.setDateType(2);

            mDatePickerView.setVisibility(View.VISIBLE);
            mSiZhuPicker.setVisibility(View.GONE);
        } else if (type + 1 == 1) {
            mDatePickerView.setDateType(1);
            mDatePickerView.setVisibility(View.VISIBLE);
            mSiZhuPicker.setVisibility(View.GONE);
        } else {
            mDatePickerView.setVisibility(View.GONE);
            mSiZhuPicker.setVisibility(View.VISIBLE);
        }
    }

    public void updateDate(int type, int year, int monthOfYear, int dayOfMonth, int hourOfDay) {
        // Minute defaults to 30 when it is not given.
        updateDate(type, year, monthOfYear, dayOfMonth, hourOfDay, 30);
    }

    /**
     * Marker type accepted by setOnDateSetListener; actual callbacks arrive only through the three
     * subinterfaces.
     */
    public interface onBaseDateSetListener {

    }

    public interface OnDateSetListener extends onBaseDateSetListener {
        /**
         * type    公历，农历，四柱，
         * year    年
         * month  月
         * day     日
         * hour    时
         * datas   保存日期的String
         */
        void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour,
                String datas);
    }

    /**
     * Adds isPickHour, which is false when hour slot 24 was chosen.
     */
    public interface OnDateSetListener2 extends onBaseDateSetListener {
        void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour,
                String datas, boolean isPickHour);
    }

    public interface OnDateSetListener3 extends onBaseDateSetListener {
        void onDateSet(LunarDateTimeView view, int type, int year, int month, int day, int hour,
                int minute, String datas, boolean isPickHour);
    }
}
