/*
 * Wraps a DatePickerView in a FrameLayout, centred and full width, and starts it on today's solar
 * date with a fixed options value. The public methods delegate to that view. Here type 0 means
 * solar and 1 means lunar, while the inner view uses 1 and 2, so updateDate adds one and getType
 * subtracts one.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;

public class LunarDatePicker extends FrameLayout
{
    protected DatePickerView mDatePickerView;

    public LunarDatePicker(Context context)
    {
        super(context);
        init(context);
    }

    public LunarDatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    private void init(Context context)
    {
        mDatePickerView = new DatePickerView(context);

        dateConfig();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        addView(mDatePickerView, lp);
    }

    private void dateConfig()
    {
        // Applied before the first updateDate call.
        mDatePickerView.setDateOpts(16776960L);

        Calendar c = Calendar.getInstance();

        updateDate(0, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getType()
    {
        // Converts the inner view's 1-based date type back to the 0 (solar) / 1 (lunar) convention
        // used by updateDate.
        return mDatePickerView.getDateType() - 1;
    }

    public void setDateOpts(long date)
    {
        mDatePickerView.setDateOpts(date);
    }

    public void setDateType(int type)
    {
        mDatePickerView.setDateType(type);
    }

    /**
     * @param type  0 为阳历，1 为农历
     * @param year
     * @param month
     * @param day
     */
    public void updateDate(int type, int year, int month, int day)
    {
        // Only type 1 selects lunar (inner type 2); type 0 and any other value fall back to solar
        // (inner type 1).
        if (type + 1 == 2)
            mDatePickerView.setDateType(2);
        else
            mDatePickerView.setDateType(1);

        mDatePickerView.updateDate(year, month, day);
    }

    public void addScrollingListener(WheelView.OnWheelScrollListener listener)
    {
        // A null listener is ignored rather than passed to the inner view.
        if (listener != null)
        {
            mDatePickerView.addScrollingListener(listener);
        }
    }

    public DatePickerView getDatePickerView()
    {
        return mDatePickerView;
    }

    public int getYear()
    {
        return mDatePickerView.getYear();
    }

    public int getMonthOfYear()
    {
        return mDatePickerView.getMonthOfYear();
    }

    public int getDayOfMonth()
    {
        return mDatePickerView.getDayOfMonth();
    }
}
