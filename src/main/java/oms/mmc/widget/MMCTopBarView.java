/*
 * Wraps an inflated top bar with left, right and title areas, looked up by id on each getter call,
 * plus an optional dropdown popup. The popup and its item container are created lazily by
 * setupPopupWindow the first time an item is added, the window is requested or it is shown. Remove
 * calls do nothing until then. setEnablePopupWindows ties the right button's click to
 * showTopPopupWindow, which drops the popup below that button.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import oms.mmc.R;

public class MMCTopBarView extends LinearLayout {
	private ViewGroup mPopupLayout;
	private PopupWindow mPopupWindow;

	private boolean enablePopup = false;

	public MMCTopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MMCTopBarView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		inflate(context, R.layout.oms_mmc_top_view, this);
	}

	/**
	 * 初始化弹出窗口
	 */
	private void setupPopupWindow() {
		// Both are created together, so the check makes every caller safe to repeat without
		// building a second window.
		if (mPopupLayout != null && mPopupWindow != null) return;

		mPopupLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_top_popup_layout, null);
		// Content-sized and focusable; mPopupLayout is its content.
		mPopupWindow = new PopupWindow(mPopupLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		mPopupWindow.setBackgroundDrawable(dw);
	}

	/**
	 * 添加布局
	 * 
	 * @param popup
	 */
	public void addTopPopupWindowItem(View popup) {
		setupPopupWindow();
		mPopupLayout.addView(popup);
	}

	/**
	 * 获取左边按钮
	 * 
	 * @return
	 */
	public Button getLeftButton() {
		// Getters search the current content on each call, so after setLayout they return null
		// unless the new layout reuses these ids.
		return (Button) findViewById(R.id.oms_mmc_top_left_btn);
	}

	/**
	 * 获取左边布局
	 * 
	 * @return
	 */
	public LinearLayout getLeftLayout() {
		return (LinearLayout) findViewById(R.id.oms_mmc_top_left_layout);
	}

	/**
	 * 获取弹出视图窗口实例
	 * 
	 * @return
	 */
	public PopupWindow getPopupWindow() {
		setupPopupWindow();
		return mPopupWindow;
	}

	public Button getRightButton() {
		return (Button) findViewById(R.id.oms_mmc_top_right_btn);
	}

	/**
	 * 获取右边布局
	 * 
	 * @return
	 */
	public LinearLayout getRightLayout() {
		return (LinearLayout) findViewById(R.id.oms_mmc_top_right_layout);
	}

	/**
	 * 获取布局中间标题TextView
	 * 
	 * @return
	 */
	public TextView getTopTextView() {
		return (TextView) findViewById(R.id.oms_mmc_top_title_text);
	}

	/**
	 * 获取顶部标题范围的Layout，包含标题Text
	 * 
	 * @return
	 */
	public LinearLayout getTopTitleLayout() {
		return (LinearLayout) findViewById(R.id.oms_mmc_top_title_layout);
	}

	public boolean isEnablePopupWindows() {
		return this.enablePopup;
	}

	public void removeTopPopupWindowItem(int index) {
		if (mPopupLayout != null && mPopupWindow != null) {
			// Index must be within the popup's current children.
			mPopupLayout.removeViewAt(index);
		}
	}

	public void removeTopPopupWindowItem(View popup) {
		if (mPopupLayout != null && mPopupWindow != null) {
			mPopupLayout.removeView(popup);
		}
	}

	/**
	 * 是否启用弹出菜单窗口
	 * 
	 * @param enable
	 */
	public void setEnablePopupWindows(boolean enable) {
		this.enablePopup = enable;
		// Assumes the current layout has the right button; clearing the listener on disable means
		// clicks no longer open the popup.
		View btn = findViewById(R.id.oms_mmc_top_right_btn);
		if (this.enablePopup) {
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showTopPopupWindow();
				}
			});
		} else {
			btn.setOnClickListener(null);
		}
	}

	/**
	 * 设置新的Layout
	 * 
	 * @param resid
	 */
	public void setLayout(int resid) {
		// The popup survives this, but the listener set by setEnablePopupWindows was on the
		// removed button, so call it again after changing the layout.
		this.removeAllViews();
		View.inflate(getContext(), resid, this);
	}

	/**
	 * 设置新的Layout
	 * 
	 * @param layout
	 */
	public void setLayout(View layout) {
		this.removeAllViews();
		addView(layout);
	}

	/**
	 * 显示弹出菜单
	 */
	public void showTopPopupWindow() {
		setupPopupWindow();
		// Drops the popup just below the right button of the current layout.
		mPopupWindow.showAsDropDown(findViewById(R.id.oms_mmc_top_right_btn));
	}
}
