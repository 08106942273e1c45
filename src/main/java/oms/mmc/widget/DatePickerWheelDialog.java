/*
 * Shows an alert dialog holding a wheel date picker and keeps the dialog title set to the
 * full-format date of the current selection. The constructor inflates the layout, finds the picker
 * and passes itself as the wheel listener, so each wheel change runs onChanged, which reads year,
 * month and day back from the picker and rewrites the title through updateTitle. Months are
 * 1-based here and are converted to Calendar's 0-based months only inside updateTitle. The
 * selection is saved to and restored from the instance-state bundle under three keys.
 */
package oms.mmc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;

import oms.mmc.R;

/**
 * WheelDialog for selecting a date.
 */
public class DatePickerWheelDialog extends AlertDialog implements WheelView.OnWheelChangedListener  {
	
	private static final String YEAR = "year";
	private static final String MONTH = "month";
	private static final String DAY = "day";
	
	private final WheelDatePicker mDatePicker;
	private final OnDateSetListener mCallBack;
	/**
	 * Reused for every title update; only year, month and day are overwritten, so its other fields
	 * keep the values they had at construction.
	 */
	private final Calendar mCalendar;
	private final DateFormat mTitleDateFormat;
	
	private int mInitialYear;
    private int mInitialMonth;
    private int mInitialDay;
    
    public interface OnDateSetListener {

		/**
		 * @param view 日期选择器
		 * @param year 年
		 * @param monthOfYear 月 
		 * @param dayOfMonth 日
		 */
        void onDateSet(WheelDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
    
    /**
     * @param context Parent.
     * @param callBack How parent is notified.
     * @param year 年
     * @param monthOfYear 月
     * @param dayOfMonth 日
     */
    public DatePickerWheelDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        this(context, android.R.style.Theme_Dialog, callBack, year, monthOfYear, dayOfMonth);
    }
	
    /**
     * @param context Parent.
     * @param theme the theme to apply to this dialog
     * @param callBack How parent is notified.
     * @param year 年
     * @param monthOfYear 月
     * @param dayOfMonth 日
     */
	public DatePickerWheelDialog(Context context, int theme,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme);
		
		mCallBack = callBack;
		mInitialYear = year;
		mInitialMonth = monthOfYear;
		mInitialDay = dayOfMonth;
		mTitleDateFormat = DateFormat.getDateInstance(DateFormat.FULL);
		mCalendar = Calendar.getInstance();
		
		// Runs before the picker exists, so the first title comes from the constructor arguments
		// rather than from the picker.
		updateTitle(mInitialYear, mInitialMonth, mInitialDay);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = inflater.inflate(R.layout.oms_mmc_date_wheel_picker_dialog, null);
		setView(view);
		
		mDatePicker = (WheelDatePicker) view.findViewById(R.id.datePicker);
		
		// Registering this dialog as the listener is what keeps the title in step with the wheels.
		mDatePicker.init(mInitialYear, mInitialMonth, mInitialDay, this);
	}
	
	private void updateTitle(int year, int month, int day) {
		mCalendar.set(Calendar.YEAR, year);
		// Calendar months start at 0, so a month of 3 is stored as 2 and formats as the third
		// month.
		mCalendar.set(Calendar.MONTH, month - 1);
		mCalendar.set(Calendar.DAY_OF_MONTH, day);
		String title = mTitleDateFormat.format(mCalendar.getTime());
		setTitle(title);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The old and new wheel values are ignored; the full date is re-read from the picker, so a
		// change on any of the three wheels gives a title built from all three current values.
		onDateChanged(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
	}

	public void onDateChanged(WheelDatePicker view, int year, int month, int day) {
		updateTitle(year, month, day);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // Re-initialises the picker from the saved values and re-attaches this dialog as listener,
        // then refreshes the title to match.
        mDatePicker.init(year, month, day, this);
        updateTitle(year, month, day);
    }
	
	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		state.putInt(YEAR, mDatePicker.getYear());
		state.putInt(MONTH, mDatePicker.getMonth());
		state.putInt(DAY, mDatePicker.getDayOfMonth());
		return state;
	}
	
	@Override
	public void show() {
		super.show();
	}
}
