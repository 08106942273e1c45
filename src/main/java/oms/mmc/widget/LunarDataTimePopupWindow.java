/*
 * Shows a lunar date-time picker as a bottom-aligned popup over a transparent full-width mask, and
 * dims the host Activity window while it is open. The constructor builds the view, sets it to the
 * given start year with today's month, day and hour, then wraps the caller's listener. Selection
 * callbacks dismiss the popup unless it is locked, then forward the date to the caller. A tap on
 * the mask first asks the picker to close its own sub-selection and dismisses only if it did not.
 * The dismiss listener restores full window opacity however the popup closes.
 */
package oms.mmc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.Calendar;

import oms.mmc.R;

public class LunarDataTimePopupWindow
{
    PopupWindow mPopupWindow;
    Context mContext;
    LunarDateTimeView mTimeView;
    /**
     * Declared as the base listener type; initOnDateSetListener checks which of the three concrete
     * listener interfaces it implements.
     */
    LunarDateTimeView.onBaseDateSetListener mOnDateSetListener;
    /**
     * Read at callback time, so setLockPopupWindow takes effect even after the listeners are
     * installed.
     */
    boolean isLockSelect = false;

    public LunarDataTimePopupWindow(Context context, LunarDateTimeView.onBaseDateSetListener listener)
    {
        mOnDateSetListener = listener;
        // Without an explicit start year the picker opens on the current year.
        init(context, Calendar.getInstance().get(Calendar.YEAR));
    }

    public LunarDataTimePopupWindow(Context context, int startYear, LunarDateTimeView.onBaseDateSetListener listener)
    {
        mOnDateSetListener = listener;
        init(context, startYear);
    }

    private void init(Context context, int startYear)
    {
        mContext = context;

        mTimeView = new LunarDateTimeView(context);

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so add 1; for example, on 5 March at 14:00 with startYear
        // 1990 the view gets 1990, 3, 5, 14.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        mTimeView.updateDate(0, startYear, month, day, hour);

        // Must run after mTimeView exists, because it installs the wrapping listener on that view.
        initOnDateSetListener();

        View contentView = createContainerView(context);
        // The last argument makes the popup focusable; the content spans the full width and is as
        // tall as the container needs.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 0x0000 has zero alpha, so the background is fully transparent and only the mask and
        // picker are visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        mPopupWindow.setAnimationStyle(R.style.OMSMMCPopupWindowAnimalStyle);
        // Runs on every dismissal path (selection, mask tap or an external dismiss()), so the dim
        // from setWindowAlphaWhenShow is always undone.
        mPopupWindow.setOnDismissListener(this::hideWindowAlphaWhenDismiss);

        // Touches outside the popup do not close it; taps on the transparent mask inside the
        // content are handled by handleOutsideClick instead.
        mPopupWindow.setOutsideTouchable(false);
    }

    private View createContainerView(Context context)
    {
        FrameLayout container = new FrameLayout(context);
        View maskItem = new View(context);
        maskItem.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskItem.setBackgroundColor(Color.TRANSPARENT);
        // The mask covers the container behind the picker, so any tap not on the picker lands
        // here.
        maskItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                forwardOutsideClick(LunarDataTimePopupWindow.this);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;

        container.addView(maskItem);
        // Added after the mask so the picker is drawn on top and takes touches over its own area
        // at the bottom.
        container.addView(mTimeView, lp);

        return container;
    }

    public static void forwardOutsideClick(LunarDataTimePopupWindow window)
    {
        window.handleOutsideClick();
    }

    private void handleOutsideClick()
    {
        // If closeGanZhiSelect reports it closed something, that tap only closes the sub-selection
        // and the popup stays open.
        if (mTimeView != null && mTimeView.closeGanZhiSelect())
        {
            return;
        }

        dismiss();
    }

    public class OnDateChange implements LunarDateTimeView.OnDateSetListener2
    {
        private OnDateChange()
        { }

        @Override
        public void onDateSet(LunarDateTimeView lunarDateTimeView, int type, int year, int month, int day, int hour, String dateStr, boolean isParty)
        { }


    }

    /**
     * The first interface that matches wins; if the listener is null or matches none of the three,
     * no listener is set and selections only reach the view itself.
     */
    public void initOnDateSetListener()
    {
        if (mOnDateSetListener != null)
        {
            if (mOnDateSetListener instanceof LunarDateTimeView.OnDateSetListener)
            {
                LunarDateTimeView.OnDateSetListener dateItemClick = (LunarDateTimeView.OnDateSetListener) mOnDateSetListener;
                mTimeView.setOnDateSetListener(new LunarDateTimeView.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(LunarDateTimeView lunarDateTimeView, int type, int year, int month, int day, int hour, String dateStr)
                    {
                        // The popup closes before the caller is notified; when locked it stays
                        // open but the caller still receives the date.
                        if (!isLockSelect) dismiss();
                        dateItemClick.onDateSet(lunarDateTimeView, type, year, month, day, hour, dateStr);
                    }
                });
                return;

            } else if (mOnDateSetListener instanceof LunarDateTimeView.OnDateSetListener2)
            {
                LunarDateTimeView.OnDateSetListener2 dateItemClick = (LunarDateTimeView.OnDateSetListener2) mOnDateSetListener;
                mTimeView.setOnDateSetListener(new LunarDateTimeView.OnDateSetListener2()
                {
                    @Override
                    public void onDateSet(LunarDateTimeView lunarDateTimeView, int type, int year, int month, int day, int hour, String dateStr, boolean isParty)
                    {
                        if (!isLockSelect) dismiss();
                        dateItemClick.onDateSet(lunarDateTimeView, type, year, month, day, hour, dateStr, isParty);
                    }
                });
                return;

            } else if (mOnDateSetListener instanceof LunarDateTimeView.OnDateSetListener3)
            {
                LunarDateTimeView.OnDateSetListener3 dateItemClick = (LunarDateTimeView.OnDateSetListener3) mOnDateSetListener;
                mTimeView.setOnDateSetListener(new LunarDateTimeView.OnDateSetListener3()
                {
                    @Override
                    public void onDateSet(LunarDateTimeView lunarDateTimeView, int type, int year, int month, int day, int hour, int minute, String dateStr, boolean isParty)
                    {
                        if (!isLockSelect) dismiss();
                        dateItemClick.onDateSet(lunarDateTimeView, type, year, month, day, hour, minute, dateStr, isParty);
                    }
                });
            	return;
            }
        }
    }

    public void showAsDropDown(View anchor)
    {
        mPopupWindow.showAsDropDown(anchor);
        // Dimming happens after the popup is shown and only when the context is an Activity.
        setWindowAlphaWhenShow();
    }

    public void showAsDropDown(View anchor, int hor, int ver)
    {
        mPopupWindow.showAsDropDown(anchor, hor, ver);
        setWindowAlphaWhenShow();
    }

    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        setWindowAlphaWhenShow();
    }

    public void setIsNeedSiZhuType(boolean need)
    {
        mTimeView.setIsNeedSiZhuType(need);
    }

    public void setDateType(long dateType)
    {
        mTimeView.setDateType(dateType);
    }

    /**
     * true keeps the popup open after each date selection; outside taps still dismiss it.
     */
    public void setLockPopupWindow(boolean isLock)
    {
        this.isLockSelect = isLock;
    }

    public void setHideUnknownHour(boolean hideUnknownHour)
    {
        mTimeView.setHideUnknownHour(hideUnknownHour);
    }

    // 设置精确时间
    public void setAccurateHour(boolean accurateHour)
    {
        mTimeView.setAccurateHour(accurateHour);

        // Both overloads reset the view to today's date, discarding the start year chosen in the
        // constructor.
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        if (!accurateHour)
        {
            // When the hour is not exact, 24 is passed in place of the current hour.
            mTimeView.updateDate(0, nowYear, nowMonth, nowDay, 24);
        }
        else
        {
            mTimeView.updateDate(0, nowYear, nowMonth, nowDay, nowHour);
        }
    }

    public void setAccurateHour(boolean accurateHour, int hourMode)
    {
        // Same as the single-argument overload, but also forwards hourMode to the view.
        mTimeView.setAccurateHour(accurateHour, hourMode);

        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        if (!accurateHour)
        {
            mTimeView.updateDate(0, nowYear, nowMonth, nowDay, 24);
        }
        else
        {
            mTimeView.updateDate(0, nowYear, nowMonth, nowDay, nowHour);
        }
    }

    public PopupWindow getPopupWindow()
    {
        return mPopupWindow;
    }

    public void dismiss()
    {
        mPopupWindow.dismiss();
    }

    private void setWindowAlphaWhenShow()
    {
        if (mContext instanceof Activity)
        {
            // Changing the Activity window's alpha dims the whole screen behind the popup;
            // hideWindowAlphaWhenDismiss sets it back to 1.
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 0.5f;
            window.setAttributes(params);
        }

    }

    private void hideWindowAlphaWhenDismiss()
    {
        if (mContext instanceof Activity)
        {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            window.setAttributes(params);
        }
    }

    public LunarDateTimeView getLunarDateTimeView()
    {
        return mTimeView;
    }
}
