/*
 * Lays out a bar of equally weighted button cells that overflows into a popup menu. Each added
 * Button is wrapped in its own cell and put into mBottomBarLayout until that holds mMaxItem cells.
 * The next add swaps the last cell for a "more" button and moves that cell, plus every later item,
 * into mMoreLayout. mMoreLayout is the content of a lazily created PopupWindow that the "more"
 * button opens above the bar. enableShowMoreItem and mMaxItem are read on every add, so changing
 * them only affects later adds.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import oms.mmc.R;

/**
 * 底部或者上层菜单栏按钮
 * 
 */
public class MMCBottomBarView extends LinearLayout {
	private static final int DEFAULT_MAX_BOTTOM_BAR_ITEM = 4;

	LinearLayout mBottomBarLayout;
	LinearLayout mMoreLayout;
	PopupWindow mPopupWindow;

	boolean enableShowMoreItem = true;
	/**
	 * Set once the "more" cell has replaced the last bar cell, so that swap happens at most once.
	 */
	private boolean isAddMoreItem = false;

	/**
	 * Counts the "more" cell too: with 4, overflow leaves 3 items plus "more" in the bar.
	 */
	int mMaxItem = DEFAULT_MAX_BOTTOM_BAR_ITEM;

	public MMCBottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MMCBottomBarView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 获得单个LinearLayout
	 * 
	 * @return
	 */
	private LinearLayout getBottomItemLinearLayout() {
		// Weight 1 splits the bar evenly among the cells, and each cell centres its button.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout bottomItem = new LinearLayout(getContext());
		linearLayoutParams.weight = 1f;
		linearLayoutParams.gravity = Gravity.CENTER;
		bottomItem.setLayoutParams(linearLayoutParams);
		bottomItem.setGravity(Gravity.CENTER);
		return bottomItem;
	}

	private View getMoreItemButtonView() {
		// Returns the wrapping cell so it fits into the bar like any item cell; its button opens
		// the popup.
		View view = (Button) LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_bottom_item_more_button, null);
		ViewGroup linearLayout = getBottomItemLinearLayout();
		linearLayout.addView(view);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupWindows();
			}
		});
		return linearLayout;
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.oms_mmc_bottom_bar_view, this);
		mBottomBarLayout = (LinearLayout) findViewById(R.id.oms_mmc_bottom_banner_layout);
		// Inflated without a parent; it only appears on screen as the popup's content.
		mMoreLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.oms_mmc_bottom_more_layout, null);
	}

	public void addBottomBarItem(Button item) {
		addBottomBarItem(item, -1);
	}

	public void addMoreBarItem(Button item) {
		addMoreBarItem(item, -1);
	}

	public int getBottomBarHeight() {
		return mBottomBarLayout.getHeight();
	}

	public Button getBottomBarItem(int which) {
		View button = mBottomBarLayout.getChildAt(which);
		if (button == null) return null;
		// Searches the cell for that id, so null comes back for an empty position or for a button
		// without that id.
		return (Button) button.findViewById(R.id.mm_ad_modul_bottom_item_button);
	}

	public ViewGroup getBottomBarLayout() {
		return mBottomBarLayout;
	}

	/**
	 * 返回底部菜单宽度
	 * 
	 * @return
	 */
	public int getBottomBarWidth() {
		return mBottomBarLayout.getWidth();
	}

	/**
	 * 获取底部菜单栏中“更多”项的按钮
	 * 
	 * @return
	 */
	public Button getBottomMoreItemButton() {
		// After overflow the "more" cell is appended when the bar holds mMaxItem - 1 cells, so it
		// lands at this index.
		View button = mBottomBarLayout.getChildAt(mMaxItem - 1);
		if (button == null) return null;
		return (Button) button.findViewById(R.id.mm_ad_modul_bottom_item_button);
	}

	public Button getInflaterBottomBarItem() {
		return (Button) LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_bottom_item_button, null);
	}

	public int getMaxBottomBarItem() {
		return mMaxItem;
	}

	public ViewGroup getMoreBarLayout() {
		return mMoreLayout;
	}

	/**
	 * 获取当前弹出菜单窗口实例
	 * 
	 * @return
	 */
	public PopupWindow getMorePopupWindows() {
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mMoreLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			ColorDrawable dw = new ColorDrawable(0x00000000);
			mPopupWindow.setBackgroundDrawable(dw);
		}
		return mPopupWindow;
	}

	public void setBottomLayout(int resid) {
		this.removeAllViews();
		View.inflate(getContext(), resid, this);
		// Re-resolved because the old bar was removed; the new layout needs a child with this id.
		mBottomBarLayout = (LinearLayout) findViewById(R.id.oms_mmc_bottom_banner_layout);
	}

	public void setBottomLayout(View layout) {
		setBottomLayout(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBottomLayout(View layout, LayoutParams params) {
		this.removeAllViews();
		if (params == null) {
			addView(layout);
		} else {
			addView(layout, params);
		}
	}

	public void setEnableShowMoreItem(boolean enable) {
		this.enableShowMoreItem = enable;
	}

	public void setMaxBottomBarItem(int max) {
		this.mMaxItem = max;
	}

	/**
	 * 显示弹出项目窗口
	 */
	public void showPopupWindows() {
		PopupWindow pw = getMorePopupWindows();
		int h = mBottomBarLayout.getHeight();// 确定窗口显示位置在菜单框栏上部
		// Offsets from the bottom-right corner: 5 pixels in from the right and the bar's height
		// up, so the popup sits just above the bar.
		pw.showAtLocation(mBottomBarLayout, Gravity.BOTTOM | Gravity.RIGHT, 5, h);
	}

	/**
	 * 添加底部菜单项，超出最大数量时放入弹出栏
	 * 
	 * @param item
	 * @param index 添加的Item位置
	 */
	public void addBottomBarItem(Button item, int index) {
		ViewGroup linearLayout = getBottomItemLinearLayout();
		linearLayout.addView(item);
		if (!enableShowMoreItem) {
			mBottomBarLayout.addView(linearLayout, index);
		} else if (isAddMoreItem || mBottomBarLayout.getChildCount() != mMaxItem) {
			// When the bar is already full, with the "more" cell counted, the item goes to the
			// popup and index is ignored.
			if (mBottomBarLayout.getChildCount() >= mMaxItem)
				mMoreLayout.addView(linearLayout);
			else mBottomBarLayout.addView(linearLayout, index);
		} else {
			// Bar exactly full and no "more" cell yet: with max 4 and a 5th add, the cell at index
			// 3 moves to the popup, "more" takes index 3, and the new item follows it in the
			// popup.
			View layout = mBottomBarLayout.getChildAt(mMaxItem - 1);
			mBottomBarLayout.removeView(layout);
			View more = getMoreItemButtonView();
			mBottomBarLayout.addView(more);
			mMoreLayout.addView(layout);
			mMoreLayout.addView(linearLayout);
			isAddMoreItem = true;
		}
	}

	/**
	 * Item下标, -1添加到其后方
	 * 
	 * @param item
	 * @param index
	 */
	public void addMoreBarItem(Button item, int index) {
		ViewGroup linearLayout = getBottomItemLinearLayout();
		linearLayout.addView(item);
		// Popup items are not counted against mMaxItem.
		mMoreLayout.addView(linearLayout, index);
	}
}
