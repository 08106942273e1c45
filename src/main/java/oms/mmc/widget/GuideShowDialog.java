/*
 * Shows a full-screen guide dialog and records in default shared preferences that it has been
 * seen. A showGuide call stores the key, builds the dialog through getDialog and shows it; a touch
 * release on the content calls dismiss, which closes the dialog and writes true under that key,
 * and isShowGuide(key) reads that flag back. The image and gravity overloads wrap the content in a
 * FrameLayout before reaching the two-argument showGuide.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import oms.mmc.R;

/**
 * 功能引导页面只显示一次
 */
public class GuideShowDialog {

	private Context mContext;
	private SharedPreferences mSp;
	private Dialog mDialog = null;
	private boolean mCancelOnTouch = true;
	private String mKey = null;

	public GuideShowDialog(Context context) {
		mContext = context;
		mSp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Needs a prior showGuide call, since mDialog and mKey are only set there.
	 */
	public void dismiss() {
		mDialog.dismiss();

		mSp.edit().putBoolean(mKey, true).apply();
	}

	public Dialog getDialog() {
		return mDialog;
	}

	public boolean isShowGuide(String key) {
		return mSp.getBoolean(key, false);
	}

	public void setCancelAble(boolean flag) {
		mCancelOnTouch = flag;
	}

	public void showGuide(String key, int resId, int gxvity) {
		ImageView iv = new ImageView(mContext);
		iv.setImageResource(resId);
		showGuide(key, iv, gxvity);
	}

	public Dialog getDialog(View content, String key) {
		Dialog dialog = new Dialog(mContext, R.style.OMSMMCGuideDialog);
		dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		Window window = dialog.getWindow();

		Rect rect = new Rect();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = dm.widthPixels;
		// The height leaves out the top of the visible frame, so with a 1920-pixel screen and a
		// frame top of 72 the window is 1848 pixels tall.
		params.height = dm.heightPixels - rect.top;
		window.setAttributes(params);

		dialog.setCanceledOnTouchOutside(true);

		content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						// With setCancelAble(false) a release does nothing, so the guide stays up
						// and the seen flag is not written.
						if (mCancelOnTouch) {
							dismiss();
						}
						break;
				}
				// Returning true consumes every touch event on the content.
				return true;
			}
		});
		return dialog;
	}

	public boolean isShowGuide(String key, int version) {
		boolean result = false;
		String verionKey = key + "_count";
		int oldVersion = mSp.getInt(verionKey, 0);
		// Compares a counter stored under the key plus "_count" with version and, on a mismatch,
		// stores the counter plus one rather than version: with 0 stored and version 2 it returns
		// true and stores 1, the next call returns true and stores 2, and later calls return
		// false.
		if (oldVersion != version) {
			mSp.edit().putInt(verionKey, oldVersion + 1).apply();
			result = true;
		}

		return result;
	}

	public void showGuide(String key, View content, int gxvity) {
		FrameLayout fl = new FrameLayout(mContext);
		fl.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, gxvity));

		showGuide(key, fl);
	}

	public void showGuide(String key, View content) {
		mKey = key;
		mDialog = getDialog(content, key);
		mDialog.show();
	}
}
