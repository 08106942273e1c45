/*
 * Shows a dialog listing purchasable items with checkboxes, and a confirm button whose label
 * carries the price of the checked, unbought items. setDatas wraps the caller's list in
 * PayItemAdapter, which draws the rows and handles both row taps and checkbox changes. Each change
 * writes the check flag into the MultiPayData object itself and then calls updateButtonText, so
 * those objects are the only selection state the list and the button share. Pressing the button
 * hands the checked, unbought items to OnPayConfirmListener and dismisses the dialog. Bundle
 * prices set with setPayAllMoney or setPayAllMoneyCN replace the summed price when every item is
 * checked and none is bought.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.R;

public class MultiPayDialog extends Dialog implements View.OnClickListener {

	protected TextView titleText;
	protected TextView messageText;
	protected ListView listView;
	protected TextView titleTextTwo;
	protected Button confirmBtn;
	/**
	 * Null until setDatas runs; the query methods treat that case as an empty selection rather
	 * than failing.
	 */
	protected PayItemAdapter mAdapter;
	protected OnPayConfirmListener mOnPayConfirmListener;
	protected Object mTag;

	/**
	 * Must accept one float argument, the total from getCheckTotalMoney; it is only used while
	 * isShowPayAllMoney is true.
	 */
	protected String mConfirmButtonFormat;
	/**
	 * Applied to each row's money and discount money, so it must also take exactly one float.
	 */
	protected String mItemFormat;
	protected boolean isShowPayAllMoney = true;// 是否显示购买全部

	/**
	 * -1 marks the bundle price as unset; getCheckTotalMoney compares against -1, and getView
	 * compares each total against this value.
	 */
	protected float payAllMoney = -1;
	protected float payAllMoneyCN = -1;

	/**
	 * Read at row-bind time in getView, so a replacement through setLockImageDrawable shows only
	 * on rows bound afterwards.
	 */
	protected Drawable unlockDrawable;
	protected Drawable lockDrawable;

	public MultiPayDialog(Context context) {
		this(context, null);
	}

	public MultiPayDialog(Context context, int theme) {
		this(context, null, theme);
	}

	/**
	 * The flag is assigned after the chained constructor has already run init and labelled the
	 * button with the formatted total, so the fixed label appears only at the next
	 * updateButtonText (setDatas or a check change).
	 */
	public MultiPayDialog(Context context, int theme, boolean isShowPayAllMoney) {
		this(context, null, theme);
		this.isShowPayAllMoney = isShowPayAllMoney;
	}

	public MultiPayDialog(Context context,
			OnPayConfirmListener onPayConfirmListener) {
		// Uses the library's transparent dialog style when no theme is given.
		super(context, R.style.OMSMMCTransparentDialog);
		this.mOnPayConfirmListener = onPayConfirmListener;
		init(context);
	}

	public MultiPayDialog(Context context,
			OnPayConfirmListener onPayConfirmListener, int theme) {
		super(context, theme);
		this.mOnPayConfirmListener = onPayConfirmListener;
		init(context);
	}

	/**
	 * Must finish before any setter is used, since every setter writes to the views looked up
	 * here; with no adapter yet, the first button label shows a total of 0.
	 */
	private void init(Context context) {
		setContentView(R.layout.oms_mmc_multi_pay_layout);

		Resources res = context.getResources();
		unlockDrawable = res.getDrawable(R.drawable.oms_mmc_pay_unlock);
		lockDrawable = res.getDrawable(R.drawable.oms_mmc_pay_lock);

		titleText = (TextView) findViewById(R.id.mmwidget_dialog_title_text);
		messageText = (TextView) findViewById(R.id.mmwidget_message_text);
		listView = (ListView) findViewById(R.id.mmwidget_multi_pay_list);
		confirmBtn = (Button) findViewById(R.id.mmwidget_multi_pay_button);
		titleTextTwo = (TextView) findViewById(R.id.oms_mmc_multi_pay_title_er);
		confirmBtn.setOnClickListener(this);

		mConfirmButtonFormat = context
				.getString(R.string.oms_mmc_pay_dialog_confirm);
		mItemFormat = context.getString(R.string.oms_mmc_pay_dialog_item_pay);

		updateButtonText();
	}

	/**
	 * Takes the total from getCheckTotalMoney, for example 18.0 for checked items priced 6 and 12,
	 * and formats it into the label; when totals are hidden it shows a fixed string resource
	 * instead.
	 */
	private void updateButtonText() {
		float total = getCheckTotalMoney();
		if (isShowPayAllMoney) {
			confirmBtn.setText(String.format(mConfirmButtonFormat, total));
		} else {
			confirmBtn.setText(R.string.oms_mmc_pay_dialog_goto_confirm);
		}
	}

	/**
	 * Builds a new list on each call that holds the same item objects; bought items are skipped
	 * even when their check flag is true, and a missing adapter gives an empty list.
	 */
	public List<MultiPayData> getCheckDatas() {
		List<MultiPayData> list = new ArrayList<MultiPayData>();
		if (mAdapter != null) {
			for (MultiPayData data : mAdapter.mList) {
				if (!data.isBuy() && data.isCheck()) {
					list.add(data);
				}
			}
		}

		return list;
	}

	/**
	 * Sums the discount price for items flagged isDisMoney and the plain price otherwise. Example:
	 * A (money 6, discount 4, isDisMoney) and B (money 10), both checked and unbought, sum to 4 +
	 * 10 = 14; with payAllMoney 12 the result is 12. If B were bought, isAll turns false and the
	 * result is 4.
	 */
	public float getCheckTotalMoney() {
		float total = 0;
		if (mAdapter == null)
			return total;

		boolean isAll = true;
		for (MultiPayData data : mAdapter.mList) {
			if (data.isCheck() && !data.isBuy()) {
				total += data.isDisMoney() ? data.getDiscountMoney() : data
						.getMoney();
			} else {
				isAll = false;
			}
		}

		if (isAll && payAllMoney != -1) {
			return payAllMoney;
		}

		return total;
	}

	/**
	 * Same walk as getCheckTotalMoney but over moneyCN with no discount path, and payAllMoneyCN as
	 * the bundle override.
	 */
	public float getCheckTotalMoneyCN() {
		float total = 0;
		if (mAdapter == null)
			return total;

		boolean isAll = true;
		for (MultiPayData data : mAdapter.mList) {
			if (data.isCheck() && !data.isBuy()) {
				total += data.getMoneyCN();
			} else {
				isAll = false;
			}
		}

		if (isAll && payAllMoneyCN != -1) {
			return payAllMoneyCN;
		}
		return total;
	}

	/**
	 * 这个Tag的功能完全是给程序员用的，及固定可以放到这个tag中
	 */
	public Object getTag() {
		return mTag;
	}

	/**
	 * Bought items are ignored, so a list of only bought items, or an empty list, counts as all
	 * checked; a missing adapter returns false.
	 */
	public boolean isCheckAll() {
		if (mAdapter == null)
			return false;

		boolean isAll = true;
		for (MultiPayData data : mAdapter.mList) {
			if (!data.isBuy() && !data.isCheck()) {
				isAll = false;
				break;
			}
		}
		return isAll;
	}

	/**
	 * 判断是否都没有选择 ，如果都没选择返回true ，反之返回 false
	 */
	public boolean isNotCheck() {
		if (mAdapter == null)
			return true;

		boolean isNoCheck = true;
		for (MultiPayData data : mAdapter.mList) {
			if (data.isCheck()) {
				isNoCheck = false;
				break;
			}
		}
		return isNoCheck;
	}

	/**
	 * The listener fires only if at least one checked, unbought item exists; the dialog is
	 * dismissed either way.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mmwidget_multi_pay_button) {
			if (mOnPayConfirmListener != null && !getCheckDatas().isEmpty()) {
				mOnPayConfirmListener.onConfirm(getCheckDatas());
			}
			this.dismiss();
		}
	}

	/**
	 * 设置确认按钮的格式,内部提供了一个float参数
	 * 
	 * @param format
	 */
	public void setConfirmButtonFormatString(String format) {
		this.mConfirmButtonFormat = format;
		updateButtonText();
	}

	/**
	 * The adapter keeps the caller's list itself, not a copy, and writes check state into its
	 * items; the button is relabelled at once because items start checked by default.
	 */
	public void setDatas(List<MultiPayData> datas) {
		mAdapter = new PayItemAdapter(datas, getContext());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(mAdapter);
		updateButtonText();
	}

	/**
	 * 设置item右边的图标：lockDrawable 为未解锁（未购买）时的图标，unlockDrawable 为已解锁（已购买）后的图标
	 * 
	 * @param lockDrawable
	 * @param unlockDrawable
	 */
	public void setLockImageDrawable(Drawable lockDrawable,
			Drawable unlockDrawable) {
		this.lockDrawable = lockDrawable;
		this.unlockDrawable = unlockDrawable;
	}

	public void setMessage(int resId) {
		messageText.setText(resId);
	}

	public void setMessage(SpannableString message) {
		messageText.setText(message);
	}

	public void setMessage(SpannableStringBuilder message) {
		messageText.setText(message);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setOnPayConfirmListener(OnPayConfirmListener l) {
		this.mOnPayConfirmListener = l;
	}

	/**
	 * Does not relabel the button; the new value counts from the next updateButtonText call.
	 */
	public void setPayAllMoney(float payAllMoney) {
		this.payAllMoney = payAllMoney;
	}

	public void setPayAllMoneyCN(float payAllMoney) {
		this.payAllMoneyCN = payAllMoney;
	}

	/**
	 * 项目价格的格式字符串，参数为项目的金额。
	 * 
	 * @param format
	 *            格式字符串
	 */
	public void setPayItemFormatString(String format) {
		// Rebinding the rows applies the new format; the button label is not affected.
		this.mItemFormat = format;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 这个Tag的功能完全是给程序员用的，及固定可以放到这个tag中
	 */
	public void setTag(Object tag) {
		mTag = tag;
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	@Override
	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	public void setTitleTwoMessage(int resId) {
		titleTextTwo.setText(resId);
	}

	/**
	 * GONE also frees the view's layout space, unlike INVISIBLE.
	 */
	public void setTitleTwoVisible(boolean isVisible) {
		titleTextTwo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Button的监听接口
	 */
	public interface OnPayConfirmListener {
		/**
		 * Receives the list built by getCheckDatas, so it never contains bought items.
		 */
		void onConfirm(List<MultiPayData> list);
	}

	/**
	 * 列表的实现的Adapter
	 */
	public final class PayItemAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {

		/**
		 * The caller's list; the outer dialog reads this field directly when it sums prices and
		 * collects selections.
		 */
		private List<MultiPayData> mList;
		private LayoutInflater inflater;

		public PayItemAdapter(List<MultiPayData> list, Context context) {
			mList = list;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mList.size();
		}

		public MultiPayData getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView through the ViewHolder kept in its tag, so every property set in one
		 * branch below must also be reset in the other, or a recycled row keeps another item's
		 * state.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final MultiPayData data = getItem(position);
			ViewHolder holder = null;
			View view = convertView;
			if (convertView == null) {
				holder = new ViewHolder();

				view = inflater.inflate(R.layout.oms_mmc_multi_pay_layout_item,
						null);
				holder.title = (TextView) view
						.findViewById(R.id.mmwidget_multi_pay_title_text);
				holder.money = (TextView) view
						.findViewById(R.id.mmwidget_multi_pay_money_text);
				holder.discountMoney = (TextView) view
						.findViewById(R.id.mmwidget_multi_pay_discount_money_text);
				holder.check = (CheckBox) view
						.findViewById(R.id.mmwidget_multi_pay_checkbox);
				holder.lock = (ImageView) view
						.findViewById(R.id.mmwidget_multi_pay_flag_img);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText(data.getTitle());
			holder.money.setText(String.format(mItemFormat, data.getMoney()));

			if (data.isShowMoney) {
				holder.money.setVisibility(View.VISIBLE);
			} else {
				holder.money.setVisibility(View.GONE);
			}
			// Bought rows are disabled and their checkbox hidden but still taking space; the old
			// listener is removed before setChecked(false), otherwise the recycled listener would
			// write false into the item that row used to show.
			if (data.isBuy()) {
				holder.lock.setImageDrawable(unlockDrawable);
				holder.check.setOnCheckedChangeListener(null);
				holder.check.setChecked(false);
				holder.check.setEnabled(false);
				holder.check.setVisibility(View.INVISIBLE);
				holder.title.setEnabled(false);
				holder.money.setEnabled(false);
				view.setEnabled(false);
				holder.discountMoney.setVisibility(View.GONE);
				// setFlags replaces every paint flag, which clears a strike-through left by a
				// discounted item previously bound to this row.
				holder.money.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			} else {
				holder.lock.setImageDrawable(lockDrawable);
				holder.check.setOnCheckedChangeListener(null); // 为什么要这么做呢，是因为可能出现滚动时，check的状态和实际的数据不一致。
				holder.check.setChecked(data.isCheck());
				// The listener captures this row's item; after updating it, the button is
				// relabelled and all rows rebind, because discount display depends on the current
				// total.
				holder.check
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								data.setCheck(isChecked);
								MultiPayDialog.this.updateButtonText();
								notifyDataSetChanged();
							}
						});
				holder.check.setEnabled(true);
				holder.check.setVisibility(View.VISIBLE);
				holder.title.setEnabled(true);
				holder.money.setEnabled(true);
				view.setEnabled(true);

				// A discount is shown either when the checked total equals the bundle price or
				// when the item itself is flagged. Example: payAllMoney 12 and a checked total of
				// 12 show discount prices on every unbought row that has one.
				float total = getCheckTotalMoney();
				if (total == payAllMoney || data.isDisMoney) {

					// -1 means the item has no discount price, so only the plain price appears
					// without a strike-through.
					if (data.getDiscountMoney() != -1) {
						holder.discountMoney.setText(String.format(mItemFormat,
								data.getDiscountMoney()));
						holder.discountMoney.setVisibility(View.VISIBLE);
						// 有折扣价时原价显示删除线
						holder.money.getPaint().setFlags(
								Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						holder.discountMoney.setVisibility(View.GONE);
						holder.money.getPaint().setFlags(
								Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
					}
				} else {
					holder.discountMoney.setVisibility(View.GONE);
					holder.money.getPaint().setFlags(
							Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
				}
			}
			return view;
		}

		/**
		 * Bought items ignore taps; otherwise the flag is flipped and the rows rebind, and because
		 * getView clears the listener before setChecked, the rebind does not flip the flag a
		 * second time.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			final MultiPayData data = getItem(position);
			if (data.isBuy()) {
				return;
			}

			data.setCheck(!data.isCheck());
			notifyDataSetChanged();
			MultiPayDialog.this.updateButtonText();
		}

		/**
		 * Holds the looked-up child views of one row so that rebinding a recycled row skips
		 * findViewById.
		 */
		public class ViewHolder {
			TextView title;
			TextView money;
			TextView discountMoney;
			CheckBox check;
			ImageView lock;
		}

	}

	/**
	 * 列表每一项的数据封装
	 */
	public static class MultiPayData {

		String title;
		/**
		 * No constructor sets this, so it stays 0 until setMoneyCN is called.
		 */
		float moneyCN;
		float discountMoneyCN = -1;
		float money;
		float discountMoney = -1;
		Object temp; // 该处为预留接口,请开发者，不要使用
		boolean isBuy;
		boolean isCheck = true;
		boolean isDisMoney = false;
		boolean isShowMoney = true;

		public MultiPayData(String title, float money, float discountMoney,
				boolean isBuy, Object temp) {
			this.title = title;
			this.discountMoney = discountMoney;
			this.money = money;
			this.isBuy = isBuy;
			this.temp = temp;
		}

		public MultiPayData(String title, float money, float discountMoney,
				boolean isBuy, Object temp, boolean isDisMoney) {
			this.title = title;
			this.discountMoney = discountMoney;
			this.money = money;
			this.isBuy = isBuy;
			this.temp = temp;
			this.isDisMoney = isDisMoney;
		}

		public MultiPayData(String title, float money,
				float discountMoney, boolean isBuy, Object temp, boolean isDisMoney,
				boolean isShowMoney) {
			this.title = title;
			this.discountMoney = discountMoney;
			this.money = money;
			this.isBuy = isBuy;
			this.temp = temp;
			this.isDisMoney = isDisMoney;
			this.isShowMoney = isShowMoney;
		}

		/**
		 * Leaves discountMoney at -1, so the row never shows a discount price.
		 */
		public MultiPayData(String title, float money, boolean isBuy,
				Object temp) {
			this.title = title;
			this.money = money;
			this.isBuy = isBuy;
			this.temp = temp;
		}

		public float getDiscountMoney() {
			return discountMoney;
		}

		public float getDiscountMoneyCN() {
			return discountMoneyCN;
		}

		public float getMoney() {
			return money;
		}

		public float getMoneyCN() {
			return moneyCN;
		}

		/**
		 * 该处为预留接口,请开发者，不要使用
		 */
		public Object getTemp() {
			return temp;
		}

		public String getTitle() {
			return title;
		}

		public boolean isBuy() {
			return isBuy;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public boolean isDisMoney() {
			return isDisMoney;
		}

		public boolean isShowMoney() {
			return isShowMoney;
		}

		public void setBuy(boolean isBuy) {
			this.isBuy = isBuy;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public void setDisMoney(boolean isDisMoney) {
			this.isDisMoney = isDisMoney;
		}

		/**
		 * 如果值为 -1 ，将当作没数据处理，
		 * 
		 * @param discountMoney
		 */
		public void setDiscountMoney(float discountMoney) {
			this.discountMoney = discountMoney;
		}

		public void setDiscountMoneyCN(float discountMoney) {
			this.discountMoneyCN = discountMoney;
		}

		public void setMoney(float money) {
			this.money = money;
		}

		public void setMoneyCN(float money) {
			this.moneyCN = money;
		}

		public void setShowMoney(boolean isShowMoney) {
			this.isShowMoney = isShowMoney;
		}

		/**
		 * 该处为预留接口,请开发者，不要使用
		 * 
		 * @param temp
		 */
		public void setTemp(Object temp) {
			this.temp = temp;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

}
