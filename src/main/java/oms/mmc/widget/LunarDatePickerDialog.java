/*
 * Dialog that lets the user pick a solar or lunar date. It confirms with a button and reports the
 * choice as a solar date plus a display string. Before onCreate the picker view does not exist, so
 * update, setDateOpts and setDateType store their values and onCreate replays them. The title
 * tracks the wheels after each scroll ends. For lunar dates the picker's month index counts the
 * leap month as an extra slot after the regular month it follows, which getFormatLunarDateStr and
 * onClick both undo.
 */
package oms.mmc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import lunar.LunarConverter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import oms.mmc.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.util.DateFormatUtil;

public class LunarDatePickerDialog extends Dialog implements View.OnClickListener, WheelView.OnWheelScrollListener
{
    private LunarDatePicker mLundarDatePicker;

    private OnDateSetListener mOnDateSetListener;

    private Context mContext;

    private int mInitType;
    private int mInitYear;
    private int mInitMonth;
    private int mInitDay;

    /**
     * Boxed so null means the value was never set before onCreate.
     */
    private Long mPendingDateOpts;
    private Integer mPendingDateType;

    public LunarDatePickerDialog(Context context, OnDateSetListener onDateSetListener, int initType, int initYear, int initMonth, int initDay)
    {
        this(context, android.R.style.Theme_Dialog, onDateSetListener, initType, initYear, initMonth, initDay);
    }

    public LunarDatePickerDialog(Context context, int theme, OnDateSetListener onDateSetListener, int initType, int initYear, int initMonth, int initDay)
    {
        super(context, theme);

        mOnDateSetListener = onDateSetListener;

        mInitType = initType;
        mInitYear = initYear;
        mInitMonth = initMonth;
        mInitDay = initDay;

        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oms_mmc_lunar_date_picker_dialog);


        if (mContext instanceof Activity)
        {
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            float density = mContext.getResources().getDisplayMetrics().density;
            // Narrows the dialog to the display width minus about 20dp; for example, density 2 on
            // a 1080 px display gives (int)(1080 - 40.5) = 1039.
            lp.width = (int) (display.getWidth() - (0.5f + density * 20));
            getWindow().setAttributes(lp);
        }

        mLundarDatePicker = (LunarDatePicker) findViewById(R.id.lundar_date_picker);
        // Replays the initial or buffered date now that the picker exists.
        update(mInitType, mInitYear, mInitMonth, mInitDay);
        mLundarDatePicker.addScrollingListener(this);
        findViewById(R.id.lunar_date_confirm_btn).setOnClickListener(this);
        if (mPendingDateOpts != null)
        {
            mLundarDatePicker.setDateOpts(mPendingDateOpts);
        }
        // Applied after update, so a date type set before showing overrides the type chosen by
        // update.
        if (mPendingDateType != null)
        {
            mLundarDatePicker.setDateType(mPendingDateType);
        }
    }

    private void updateTitle(int type, int year, int month, int day)
    {
        if (type == 0)
        {
            setTitle(DateFormatUtil.formatCalendarDate(getContext(), year, month, day));
        }
        else
        {
            // The leap month number is looked up for the year so the title can tell a leap month
            // from a regular one.
            int leapMonthNumber = LunarConverter.getLeapMonth(year);
            setTitle(getFormatLunarDateStr(year, month, day, leapMonthNumber));
        }
    }

    private void updateTitle()
    {
        updateTitle(mLundarDatePicker.getType(), mLundarDatePicker.getYear(), mLundarDatePicker.getMonthOfYear(), mLundarDatePicker.getDayOfMonth());
    }

    public String getFormatLunarDateStr(int year, int month, int day, int leapMonthNumber)
    {
        // Example: with leap month 4, picker month 5 is the leap fourth month (index 3 in the leap
        // array) and picker month 6 is regular month 5 (index 4); a leapMonthNumber of 0 means no
        // leap month and leaves the month unchanged.
        boolean isLeapmonth = leapMonthNumber != 0 && month == leapMonthNumber + 1;
        if (leapMonthNumber != 0 && month > leapMonthNumber)
            month--;
        Context context = getContext();
        String monthStr = isLeapmonth ? context.getResources().getStringArray(R.array.oms_mmc_leap_month)[(month - 1)]
                : context.getResources().getStringArray(R.array.oms_mmc_lunar_month)[(month - 1)];

        String str = context.getString(R.string.oms_mmc_date_lunar_format,
                year,
                monthStr, context.getResources().getStringArray(R.array.oms_mmc_lunar_day)[(day - 1)]);

        return str;
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.lunar_date_confirm_btn)
        {
            // The wheel values are still readable after dismiss, so the result is read afterwards.
            dismiss();

            int type = mLundarDatePicker.getType();
            int year = mLundarDatePicker.getYear();
            int month = mLundarDatePicker.getMonthOfYear();
            int day = mLundarDatePicker.getDayOfMonth();

            String dateStr = "";
            if (type == 0)
            {
                dateStr = DateFormatUtil.formatCalendarDate(getContext(), year, month, day);
            } else
            {
                int leapMonthNumber = LunarConverter.getLeapMonth(year);
                // For example, with leap month 4 and picker month 5, month becomes 4 and 16 is
                // passed to lunarToSolar; leap months are passed as month + 12.
                boolean isLeapmonth = leapMonthNumber > 0 && month == leapMonthNumber + 1;

                dateStr = getFormatLunarDateStr(year, month, day, leapMonthNumber);

                if (leapMonthNumber != 0 && month > leapMonthNumber)
                    month--;
                Calendar c = LunarConverter.lunarToSolar(year, isLeapmonth ? month + 12 : month, day);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DAY_OF_MONTH);

            }

            // For lunar picks, year, month and day are now solar while dateStr remains the lunar
            // text.
            if (mOnDateSetListener != null)
            {
                mOnDateSetListener.onDateSet(mLundarDatePicker, type, year, month, day, dateStr);
            }
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel)
    {
    }

    @Override
    public void onScrollingFinished(WheelView wheel)
    {
        // The title is refreshed only when a wheel stops, not on every scroll step.
        updateTitle();
    }

    @Override
    public void show()
    {
        super.show();
    }

    /**
     * For any type other than 0, the arguments are taken as a solar date and converted to lunar
     * before being shown, so callers always pass solar values.
     */
    public void update(int type, int year, int month, int day)
    {
        if (mLundarDatePicker == null)
        {
            mInitType = type;
            mInitYear = year;
            mInitMonth = month;
            mInitDay = day;
            return;
        }
        if (type == 0)
        {
            mLundarDatePicker.updateDate(type, year, month, day);
        } else
        {
            Lunar tempLunar = LunarConverter.solarToLunar(new GregorianCalendar(year, month - 1, day), true);

            mLundarDatePicker.updateDate(type, tempLunar.getLunarYear(), tempLunar.getLunarMonth(), tempLunar.getLunarDay());
        }

        updateTitle();
    }

    public void setDateOpts(long dateOpts)
    {
        if (mLundarDatePicker == null)
        {
            mPendingDateOpts = dateOpts;
            return;
        }
        mLundarDatePicker.setDateOpts(dateOpts);
    }

    public void setDateType(int type)
    {
        if (mLundarDatePicker == null)
        {
            mPendingDateType = type;
            return;
        }
        mLundarDatePicker.setDateType(type);
    }

    public interface OnDateSetListener
    {
        /**
         * @param datePicker 日期选择控件
         * @param type       0 为阳历，其余为农历
         * @param year       阳历
         * @param month      阳历 月
         * @param day        阳历 日
         * @param date       日历显示字符串
         */
        void onDateSet(LunarDatePicker datePicker, int type, int year, int month, int day, String date);
    }

}
