/*
 * Builds a compound date picker from up to six wheels (calendar type, year, month, day, hour,
 * minute) inflated from a layout, showing either solar or lunar dates. A bit mask of options
 * decides which wheels are visible. Edits funnel into updateDate, which rebuilds the month and day
 * lists for the current calendar type, clamps the day to the month's length and repositions the
 * wheels; scroll end, setDateType and update reach it after reading the wheels. Month rows carry
 * LunarMonthData items, so a lunar leap month can sit after its base month with a month value
 * above 12. setDateType converts the selected date between calendars through LunarConverter.
 */
package oms.mmc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import lunar.LunarConverter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oms.mmc.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.widget.wheel.AbstractWheelTextAdapter;
import oms.mmc.widget.wheel.ArrayWheelAdapter;
import oms.mmc.widget.wheel.NumericWheelAdapter;

/**
 * 一个组合了年月日时分等多个Wheel的DatePicker
 */
public class DatePickerView extends FrameLayout implements WheelView.OnWheelScrollListener, WheelView.OnWheelChangedListener {

    /**
     * Year wheel index 0 is YEAR_START, so index 0 gives 1925; these values are read when init
     * builds the year adapter and when updateDate sets its maximum.
     */
    public static int YEAR_START = 1925, YEAR_END = 2049;
    /**
     * Each MASK_ constant occupies one hex nibble, one per wheel; MASK_MINUTE is 15, the lowest
     * nibble 0xf. A wheel is shown only when all four bits of its nibble are set.
     */
    public static final long MASK_MINUTE = 15; // 0-59分
    public static final long MASK_HOUR = 0xf0; // 时
    public static final long MASK_DAY = 0xf00; // 1-31日
    public static final long MASK_MONTH = 0xf000; // 月
    public final static long MASK_YEAR = 0xf0000; // 1925-2049
    public final static long MASK_TYPE = 0xf00000; //从属类型
    public static final long OPT_Y = MASK_YEAR; //仅显示年
    public static final long OPT_HM = MASK_HOUR | MASK_MINUTE; //仅显示时分
    public static final long OPT_YM = MASK_MONTH | OPT_Y; //仅显示年月
    /**
     * OPT_ values OR masks together; e.g. OPT_YMD = 0xf00 | 0xf000 | 0xf0000 = 0xfff00, which
     * shows year, month and day and hides type, hour and minute.
     */
    public static final long OPT_YMD = MASK_DAY | OPT_YM; //显示年月日
    public static final long OPT_YMDH = MASK_HOUR | OPT_YMD; //显示年月日时
    public static final long OPT_YMDHM = MASK_MINUTE | OPT_YMDH; // 显示年月日时分
    public static final long OPT_TYM = MASK_TYPE | OPT_YM; // 类型，年，月
    public static final long OPT_TYMD = MASK_TYPE | OPT_YMD;
    public static final long OPT_TYMDH = MASK_TYPE | OPT_YMDH;
    public static final long OPT_TYMDHM = MASK_TYPE | OPT_YMDHM;
    public static final int DATE_TYPE_SOLAR = 1, DATE_TYPE_LUNAR = 2, DATE_TYPE_ALL = 3;
    public static final int MINUTE_START = 0;
    public static final int MINUTE_END = 59;

    private WheelView mYearView;
    private WheelView mMonthView;
    private WheelView mTypeView;
    private WheelView mDayView;
    private WheelView mHourView;
    private WheelView mMinuteView;
    private NumericWheelAdapter mYearAdapter;
    private LunarMonthAdapter mMonthAdapter;
    private ArrayWheelAdapter<String> mDayAdapter;
    private ArrayWheelAdapter<String> mHourAdapter;
    private NumericWheelAdapter mMinuteAdapter;
    private ArrayWheelAdapter<String> mTypeAdapter;

    /**
     * The type wheel index is mDateType - 1, so index 0 is solar and index 1 is lunar.
     */
    private int mDateType = DATE_TYPE_SOLAR;    // 1 为公历 2 为农历
    /**
     * The default OPT_TYMDH is 0xffff0, which shows every wheel except minutes.
     */
    private long mOpts = OPT_TYMDH; //默认的掩码

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
    }

    /**
     * Inflates the layout into this view, finds the wheels, builds the label arrays, then wires
     * adapters and listeners; the day adapter starts empty and gets rows on the first updateDate
     * call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_base_timepicker, this);
        Resources res = getContext().getResources();
        Context context = getContext();

        mTypeView = findViewById(R.id.alc_timepick_type);
        mYearView = findViewById(R.id.alc_timepick_year);
        mMonthView = findViewById(R.id.alc_timepick_month);
        mDayView = findViewById(R.id.alc_timepick_day);
        mHourView = findViewById(R.id.alc_timepick_hour);
        mMinuteView = findViewById(R.id.alc_timepick_minute);

        // Applies the default mOpts; the wheels already exist because findViewById ran above.
        updateVisubility();

        // The month arrays must exist before the LunarMonthAdapter below is created, because its
        // constructor takes one of them according to the date type. Each entry records its 1-based
        // month, so position 0 holds month 1.
        String[] array = res.getStringArray(R.array.oms_mmc_calendar_month);
        mCalendarMonth = new LunarMonthData[array.length];
        for (int i = 0; i < array.length; i++) {
            mCalendarMonth[i] = new LunarMonthData(array[i], i + 1);
        }

        array = res.getStringArray(R.array.oms_mmc_lunar_month);
        mLunarMonth = new LunarMonthData[array.length];
        for (int i = 0; i < array.length; i++) {
            mLunarMonth[i] = new LunarMonthData(array[i], i + 1);
        }


        // Solar day labels are built for days 1 to 31; getDayArray later copies only the first
        // maxDay of them.
        mCalendarDay = new String[31];
        String dayStr = res.getString(R.string.oms_mmc_day);
        for (int i = 1; i <= 31; i++) {
            mCalendarDay[i - 1] = String.valueOf(i) + dayStr;
        }
        mLunarDay = res.getStringArray(R.array.oms_mmc_lunar_day);

        mTypeAdapter = new ArrayWheelAdapter<>(context, res.getStringArray(R.array.oms_mmc_date_type));
        mYearAdapter = new NumericWheelAdapter(context, YEAR_START, YEAR_END);
        mMonthAdapter = new LunarMonthAdapter(context);
        mDayAdapter = new ArrayWheelAdapter<>(getContext(), new String[0]);
        String[] strs = res.getStringArray(R.array.oms_mmc_time2);
        mHourAdapter = new ArrayWheelAdapter<>(context, strs);

        // The minute wheel starts at 0, so the index equals the minute; e.g. index 7 shows 7
        // followed by the minute suffix.
        mMinuteAdapter = new NumericWheelAdapter(context, MINUTE_START, MINUTE_END) {
            @Override
            public CharSequence getItemText(int index) {
                return index + res.getString(R.string.oms_mmc_minute);
            }
        };

        setupItemStyle();

        mTypeView.setViewAdapter(mTypeAdapter);
        // The view registers itself as scrolling listener on all six wheels, so
        // onScrollingFinished re-applies the date after every scroll.
        mTypeView.setCurrentItem(mDateType - 1);
        mTypeView.addScrollingListener(this);


        mYearView.setViewAdapter(mYearAdapter);
        mYearView.addScrollingListener(this);
        // Cyclic wheels wrap, so scrolling past the last year comes back to the first.
        mYearView.setCyclic(true);

        mMonthView.setViewAdapter(mMonthAdapter);
        mMonthView.addScrollingListener(this);
        mMonthView.setCyclic(true);

        mDayView.setViewAdapter(mDayAdapter);
        mDayView.addScrollingListener(this);
        mDayView.setCyclic(true);

        mHourView.setViewAdapter(mHourAdapter);
        mHourView.addScrollingListener(this);
        mHourView.setCyclic(true);

        mMinuteView.setViewAdapter(mMinuteAdapter);
        mMinuteView.addScrollingListener(this);
        mMinuteView.setCyclic(true);
    }

    private void setVisibility(View view, boolean flag) {
        view.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * A mask must match all its bits, so a partial nibble such as 0x10 hides the year wheel.
     * Hidden wheels use GONE and take no space, but the getters still read their current items.
     */
    private void updateVisubility() {
        setVisibility(mTypeView, ((mOpts & MASK_TYPE) == MASK_TYPE));
        setVisibility(mYearView, ((mOpts & MASK_YEAR) == MASK_YEAR));
        setVisibility(mMonthView, ((mOpts & MASK_MONTH) == MASK_MONTH));
        setVisibility(mDayView, ((mOpts & MASK_DAY) == MASK_DAY));
        setVisibility(mHourView, ((mOpts & MASK_HOUR) == MASK_HOUR));
        setVisibility(mMinuteView, ((mOpts & MASK_MINUTE) == MASK_MINUTE));
    }

    public WheelView getYearWheelView() {
        return mYearView;
    }

    public WheelView getMonthWheelView() {
        return mMonthView;
    }

    public WheelView getDayWheelView() {
        return mDayView;
    }

    public WheelView getHourView() {
        return mHourView;
    }

    public WheelView getMinuteView() {
        return mMinuteView;
    }

    public WheelView getTypeView() {
        return mTypeView;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MaskType {
    }

    /**
     * 设置显示那些内容 由 {@code OPT_*} 来完成
     */
    public void setDateOpts(@MaskType long opts) {
        // Only visibility changes; wheel contents and selections are kept.
        this.mOpts = opts;
        updateVisubility();
    }

    /**
     * set the style of text
     */
    private void setupItemStyle() {
        int layout = R.layout.oms_mmc_lunar_date_layout_item;
        int textV1 = R.id.date_text;
        mTypeAdapter.setItemResource(layout);
        mTypeAdapter.setItemTextResource(textV1);

        mYearAdapter.setItemResource(layout);
        mYearAdapter.setItemTextResource(textV1);

        mMonthAdapter.setItemResource(layout);
        mMonthAdapter.setItemTextResource(textV1);

        mDayAdapter.setItemResource(layout);
        mDayAdapter.setItemTextResource(textV1);

        mHourAdapter.setItemResource(layout);
        mHourAdapter.setItemTextResource(textV1);

        mMinuteAdapter.setItemResource(layout);
        mMinuteAdapter.setItemTextResource(textV1);
    }


    public int getDateType() {
        return mDateType;
    }

    public AbstractWheelTextAdapter getDayAdapter() {
        return mDayAdapter;
    }

    /**
     * 获取月份中的天
     */
    public int getDayOfMonth() {
        // Day index 0 is day 1.
        return mDayView.getCurrentItem() + 1;
    }

    public AbstractWheelTextAdapter getHourAdapter() {
        return mHourAdapter;
    }

    public int getHourOfDay() {
        // Returns the hour wheel's index unchanged; getTimeCalendar passes it on as the hour of
        // day.
        return mHourView.getCurrentItem();
    }

    public int getMinute() {
        return mMinuteView.getCurrentItem();
    }

    public AbstractWheelTextAdapter getMinuteAdapter() {
        return mMinuteAdapter;
    }

    public AbstractWheelTextAdapter getMonthAdapter() {
        return mMonthAdapter;
    }

    public int getMonthOfYear() {
        // This is the row position plus one. In lunar mode with a leap month, rows after the leap
        // slot run one ahead of their month, which is why setDateType corrects the value and
        // onChanged reads the month from the adapter item.
        return mMonthView.getCurrentItem() + 1;
    }

    /**
     * 获取当前时间的日历实例
     */
    public Calendar getTimeCalendar() {
        // Takes the wheel values as they stand and sets them as Calendar fields; clear() first
        // zeroes every field, so seconds and milliseconds end up 0.
        int year = getYear();
        int m = getMonthOfYear();
        int day = getDayOfMonth();
        int hour = getHourOfDay();
        int minute = getMinute();

        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar 的月份从 0 开始
        cal.set(year, m - 1, day, hour, minute);

        return cal;
    }

    /**
     * 获取当前时间的毫秒数
     */
    public long getTimeInMillions() {
        return getTimeCalendar().getTimeInMillis();
    }

    public int getYear() {
        return mYearView.getCurrentItem() + YEAR_START;
    }

    public AbstractWheelTextAdapter getYearAdapter() {
        return mYearAdapter;
    }

    private LunarMonthData[] mCalendarMonth;
    private LunarMonthData[] mLunarMonth;

    private String[] mCalendarDay;
    private String[] mLunarDay;


    /**
     * 农历或者阳历月分数组的封装类型
     */
    public class LunarMonthData {

        /**
         * item is the label shown on the wheel; month is the number used for lookup and
         * conversion, 1 to 12, or base month + 12 for a leap month.
         */
        String item;
        int month;

        public LunarMonthData(String item, int month) {
            this.item = item;
            this.month = month;
        }
    }

    /**
     * 农历或者阳历月分处理类
     */
    public class LunarMonthAdapter extends AbstractWheelTextAdapter {

        private Context mContext;

        /**
         * Points at one of the enclosing view's shared month arrays, or at a 13-entry copy with a
         * leap month inserted.
         */
        private LunarMonthData[] items;


        /**
         * Constructor
         *
         * @param context the current context
         */
        public LunarMonthAdapter(Context context) {
            super(context);
            mContext = context;
            // Reads the enclosing view's type and month arrays, so those must be set before this
            // adapter is built.
            if (getDateTypeOf(DatePickerView.this) == DATE_TYPE_SOLAR) {
                items = getCalendarMonthData(DatePickerView.this);
            } else {
                items = getLunarMonthData(DatePickerView.this);
            }
        }

        public LunarMonthData getItem(int index) {
            return items[index];
        }

        @Override
        public CharSequence getItemText(int index) {
            // An index out of range or a missing array yields null rather than an exception.
            if (index >= 0 && items != null && index < items.length) {
                return items[index].item;
            }
            return null;
        }


        @Override
        public int getItemsCount() {
            return items != null ? items.length : 0;
        }

        public void showCalendarMonth() {
            items = getCalendarMonthData(DatePickerView.this);
            notifyDataChangedEvent();
        }

        /**
         * Maps a month value to its row by linear search; a value that is not present, e.g. a leap
         * value after switching to solar months, falls back to row 0.
         */
        public int getPosition(int month) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].month == month) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Example with leapMonth 4: rows 0-3 hold months 1-4, row 4 holds the leap label with
         * month 16, and rows 5-12 hold months 5-12. The fixed size 13 assumes the lunar month
         * array has 12 entries; the leap label is taken from the leap array at index leapMonth -
         * 1.
         */
        public void showLunarMonth(int leapMonth) {
            if (leapMonth > 0) {
                LunarMonthData[] tmp = new LunarMonthData[13];
                System.arraycopy(getLunarMonthData(DatePickerView.this), 0, tmp, 0, leapMonth);
                String[] leapMonthStr = mContext.getResources().getStringArray(R.array.oms_mmc_leap_month);
                tmp[leapMonth] = new LunarMonthData(leapMonthStr[leapMonth - 1], leapMonth + 12);
                System.arraycopy(getLunarMonthData(DatePickerView.this), leapMonth, tmp, leapMonth + 1, getLunarMonthData
                        (DatePickerView.this).length - leapMonth);
                items = tmp;
            } else {
                items = getLunarMonthData(DatePickerView.this);
            }
            // Tells the wheel the row set changed so it redraws with the new count.
            notifyDataChangedEvent();
        }

    }

    /**
     * Static accessors the inner adapter uses to reach the enclosing view's month arrays.
     */
    public static LunarMonthData[] getCalendarMonthData(DatePickerView pccp) {
        return pccp.mCalendarMonth;
    }

    public static LunarMonthData[] getLunarMonthData(DatePickerView pccp) {
        return pccp.mLunarMonth;
    }

    /**
     * Forwards only to the type, year, month and day wheels; hour and minute changes do not reach
     * listeners added here.
     */
    public void addChangingListener(WheelView.OnWheelChangedListener listener) {
        mTypeView.addChangingListener(listener);
        mYearView.addChangingListener(listener);
        mMonthView.addChangingListener(listener);
        mDayView.addChangingListener(listener);
    }

    public void removeChangingListener(WheelView.OnWheelChangedListener listener) {
        mTypeView.removeChangingListener(listener);
        mYearView.removeChangingListener(listener);
        mMonthView.removeChangingListener(listener);
        mDayView.removeChangingListener(listener);
    }

    /**
     * Covers the same four wheels as addChangingListener; init separately registers the view
     * itself on the hour and minute wheels.
     */
    public void addScrollingListener(WheelView.OnWheelScrollListener listener) {
        mTypeView.addScrollingListener(listener);
        mYearView.addScrollingListener(listener);
        mMonthView.addScrollingListener(listener);
        mDayView.addScrollingListener(listener);
    }

    public void removeScrollingListener(WheelView.OnWheelScrollListener listener) {
        mTypeView.removeScrollingListener(listener);
        mYearView.removeScrollingListener(listener);
        mMonthView.removeScrollingListener(listener);
        mDayView.removeScrollingListener(listener);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Takes the month from the adapter item rather than the row, so a leap month arrives as
        // month + 12 and updateDate can recognise it.
        mDateType = mTypeView.getCurrentItem() + 1;
        int year = mYearView.getCurrentItem() + YEAR_START;
        int month = mMonthAdapter.getItem(mMonthView.getCurrentItem()).month;
        int day = mDayView.getCurrentItem() + 1;

        int hour = mHourView.getCurrentItem();
        int minute = mMinuteView.getCurrentItem();

        updateDate(year, month, day, hour, minute);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // A new type on the type wheel goes through setDateType, which converts the selected date.
        int dateType = mTypeView.getCurrentItem() + 1;
        if (dateType != mDateType) {
            setDateType(dateType);
            return;
        }
        // With the type unchanged, updateDate is re-run so the day list fits the new year and
        // month; e.g. day 31 with February 2021 selected is clamped to 28.
        int year = mYearView.getCurrentItem() + YEAR_START;
        int month = mMonthAdapter.getItem(mMonthView.getCurrentItem()).month;
        int day = mDayView.getCurrentItem() + 1;

        int hour = mHourView.getCurrentItem();
        int minute = mMinuteView.getCurrentItem();

        updateDate(year, month, day, hour, minute);
    }

    /**
     * 显示第二种小时模式
     */
    public void setAccurateHour(boolean opt) {
        // Only replaces the hour labels; the date and other wheels are not recalculated here.
        String[] strs;
        if (opt) {
            strs = getContext().getResources().getStringArray(R.array.oms_mmc_time2);
        } else {
            strs = getContext().getResources().getStringArray(R.array.oms_mmc_time3);
        }
        mHourAdapter.setArrayData(strs);
    }

    public static int getDateTypeOf(DatePickerView cp) {
        return cp.mDateType;
    }

    /**
     * 切换公历/农历，并把当前选中的日期转换过去
     */
    public void setDateType(int dateType) {
        // mDateType is updated before converting so updateDate below rebuilds the lists for the
        // new type. Nothing is converted when the type is unchanged or the old type is neither
        // solar nor lunar.
        int oldType = mDateType;
        mDateType = dateType;
        if (oldType != dateType) {
            if (oldType == DATE_TYPE_SOLAR) {
                int year = getYear();
                int month = getMonthOfYear();
                int day = getDayOfMonth();
                // GregorianCalendar months are 0-based, hence month - 1.
                Lunar lunar = LunarConverter.solarToLunar(new GregorianCalendar(year, month - 1, day), true);
                updateDate(lunar.getLunarYear(), lunar.getLunarMonth(), lunar.getLunarDay());
                return;
            }
            if (oldType == DATE_TYPE_LUNAR) {
                int year = getYear();
                int month = getMonthOfYear();
                int day = getDayOfMonth();
                int leapMonth = LunarConverter.getLeapMonth(year);
                // 选中的位置紧跟在闰月所属月之后时即为闰月
                boolean isLeapMonth = leapMonth > 0 && month == leapMonth + 1;
                // Example with leapMonth 4: row 4 gives month 5, equal to leapMonth + 1, so it is
                // the leap month; month drops to 4 and 16 is passed as 4 + 12. Row 5 gives 6,
                // which drops to 5, the ordinary fifth month.
                if (leapMonth != 0 && month > leapMonth) {
                    month--;
                }
                Calendar calendar = LunarConverter.lunarToSolar(year, isLeapMonth ? month + 12 : month, day);
                // Calendar months are 0-based, so 1 is added back before updateDate.
                updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    public void updateDate(int year, int month, int day) {
        // Keeps the hour and minute currently shown.
        updateDate(year, month, day, getHourOfDay(), getMinute());
    }

    /**
     * 更新当前的日期
     */
    public void updateDate(int year, int month, int day, int hour, int minute) {
        // Positions the type wheel from mDateType, which callers must set before this call.
        mTypeView.setCurrentItem(mDateType - 1);
        // The lunar year list ends one year earlier than the solar list, at YEAR_END - 1.
        mYearAdapter.setMaxValue(mDateType == DATE_TYPE_SOLAR ? YEAR_END : YEAR_END - 1);
        mYearView.setCurrentItem(year - YEAR_START);
        int maxDay;
        if (mDateType == DATE_TYPE_SOLAR) {
            // Day is set to 1 before asking for the maximum so today's day of month cannot roll
            // the month forward; e.g. on the 31st, February 2021 could otherwise resolve into
            // March and give 31 instead of 28.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            mMonthAdapter.showCalendarMonth();
        } else {
            // A leap month of 0 leaves the plain twelve months. A value above 12 whose base equals
            // the year's leap month takes the leap month's length; any other value above 12 is
            // reduced to its base month.
            int leapMonth = LunarConverter.getLeapMonth(year);
            mMonthAdapter.showLunarMonth(leapMonth);
            if (month > 12 && (month - 12) == leapMonth) {
                maxDay = LunarConverter.getLeapMonthDays(year);
            } else {
                month = month > 12 ? month - 12 : month;
                maxDay = LunarConverter.getMonthDays(year, month);
            }
        }
        // Selects by month value, not index, so the leap row is found while month is still base +
        // 12.
        mMonthView.setCurrentItem(mMonthAdapter.getPosition(month));
        if (day > maxDay) {
            day = maxDay;
        }
        // A maxDay of -1 keeps the previous day labels; otherwise the list is rebuilt with exactly
        // maxDay rows before the day is selected.
        if (maxDay != -1) {
            mDayAdapter.setArrayData(getDayArray(maxDay));
        }
        mDayView.setCurrentItem(day - 1);

        mHourView.setCurrentItem(hour);
        mMinuteView.setCurrentItem(minute);
    }

    /**
     * Copies the first size labels from the solar or lunar day array, chosen by the current type;
     * size must not exceed that array's length.
     */
    private String[] getDayArray(int size) {
        String[] tmp = new String[size];
        System.arraycopy(mDateType == DATE_TYPE_SOLAR ? mCalendarDay : mLunarDay, 0, tmp, 0, size);
        return tmp;
    }

    public void update() {
        // Re-applies the current wheel selection, reading the month from the adapter item as
        // onChanged does.
        int year = mYearView.getCurrentItem() + YEAR_START;
        int month = mMonthAdapter.getItem(mMonthView.getCurrentItem()).month;
        int day = mDayView.getCurrentItem() + 1;

        int hour = mHourView.getCurrentItem();
        int minute = mMinuteView.getCurrentItem();

        updateDate(year, month, day, hour, minute);
    }


}
