/*
 * Process-wide overlay window that shows log text with the newest entry first. getInstance returns
 * a single instance held in a nested holder class and created on first use. update sends each
 * entry to the main thread, where realUpdate adds the overlay through add if it is missing, puts
 * the entry in front of the stored text and refreshes the window. removeView takes the overlay
 * down but keeps the text, so a later update shows the whole log again.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import oms.mmc.R;

/**
 * 用于日志的悬浮窗
 */

public class LogWindowView {

	private LogWindowView() {
	}

	public static class SingletonInstance {
		private static final LogWindowView INSTANCE = new LogWindowView();

		private SingletonInstance() {
		}

		/**
		 * 获取实例
		 *
		 * @return LogWindowView
		 */
		public static LogWindowView getInstance2() {
			return INSTANCE;
		}
	}

	/**
	 * 获取实例
	 *
	 * @return LogWindowView
	 */
	public static LogWindowView getInstance() {
		return SingletonInstance.getInstance2();
	}

	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mLayoutParams;
	private View mView;
	private TextView mTextView;
	private String log = "";
	/**
	 * Bound to the looper of the thread that first creates the instance; update posts to it to
	 * reach the main thread, so the instance must first be obtained on the main thread.
	 */
	private Handler mHandler = new Handler();

	public void removeView() {

		if (mWindowManager != null && mView != null) {
			mWindowManager.removeView(mView);

			mWindowManager = null;
			mLayoutParams = null;
			mView = null;
		}
	}

	public void add(Context context) {
		// Returns early while the overlay is attached, so repeated calls add only one window.
		if (mWindowManager != null && mLayoutParams != null && mView != null) {
			return;
		}

		mView = LayoutInflater.from(context).inflate(R.layout.log_window_view, null);
		mTextView = (TextView) mView.findViewById(R.id.tv_log);
		mTextView.setText(log);

		Context appContext = context.getApplicationContext();
		mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		mLayoutParams = new WindowManager.LayoutParams();

		mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		// These flags let touches and focus pass through to the windows below, so the overlay only
		// displays text.
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
			| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mLayoutParams.gravity = Gravity.TOP;
		mLayoutParams.format = PixelFormat.TRANSLUCENT;
		mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		//将悬浮窗控件添加到WindowManager
		mWindowManager.addView(mView, mLayoutParams);
	}

	public void update(final Context context , final String data) {
		boolean isRun = Thread.currentThread() == Looper.getMainLooper().getThread();
		if (!isRun) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					realUpdate(context.getApplicationContext(), data);
				}
			});
		} else {
			realUpdate(context, data);
		}
	}

	private void realUpdate(Context context, String data) {

		if (mView == null || mLayoutParams == null || mWindowManager == null) {
			add(context);
		}

		// Prepends the entry, so with a log of "a\n" and data "b" the text becomes "b\na\n".
		log = new StringBuilder().append(data).append("\n").append(log).toString();
		mTextView.setText(log);

		mWindowManager.updateViewLayout(mView, mLayoutParams);
	}
}
