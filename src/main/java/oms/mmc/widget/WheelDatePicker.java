/*
 * Wraps a DatePickerView in a FrameLayout and sets it to today's date at construction. It exposes
 * the picker's year, month and day, plus an init method that sets a date and adds a change
 * listener.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.Calendar;

public class WheelDatePicker extends FrameLayout {

    protected DatePickerView mDatePickerView;

    public WheelDatePicker(Context context) {
        super(context);
        init(context);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void dateConfig() {
        mDatePickerView.setDateOpts(1048320L);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and is passed on as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mDatePickerView.updateDate(year, month, day);

    }

    private void init(Context context) {
        // Configured before addView, so the picker already holds today's date when first laid out.
        mDatePickerView = new DatePickerView(context);
        dateConfig();
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mDatePickerView, params);
    }

    public int getDayOfMonth() {
        return mDatePickerView.getDayOfMonth();
    }

    public int getMonth() {
        return mDatePickerView.getMonthOfYear();
    }

    public int getYear() {
        return mDatePickerView.getYear();
    }

    /**
     * monthOfYear goes straight to updateDate, so it uses the same 1-based numbering that
     * dateConfig passes.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, WheelView.OnWheelChangedListener onDateChangedListener) {
        mDatePickerView.updateDate(year, monthOfYear, dayOfMonth);
        // A null listener only updates the date.
        if (onDateChangedListener != null) {
            mDatePickerView.addChangingListener(onDateChangedListener);
        }
    }
}
