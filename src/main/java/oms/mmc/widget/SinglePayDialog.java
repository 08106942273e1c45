/*
 * Builds a single-item payment dialog with a title, a message, an image, an item name and price,
 * and a confirm button. Item and button texts are rebuilt from the stored name, price and optional
 * format strings whenever one of them changes. A click on the button only notifies the listener;
 * the dialog does not dismiss itself. A tag object can be stored alongside it.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.R;

public class SinglePayDialog extends Dialog implements View.OnClickListener {

	private TextView titleText;
	private TextView messageText;
	private ImageView shopFlagImg;
	private TextView shopNameText;
	private TextView shopMoneyText;
	
	/**
	 * Optional format applied to the price in the item row; it must accept a float, since a %d
	 * conversion makes String.format throw.
	 */
	private String mItemFormat;
	private String shopName;
	/**
	 * Price passed as a float argument to both format strings; it is 0 until setShopMessage is
	 * called.
	 */
	private float shopMoney;
	
	private Button confirmBtn;
	private String mConfirmButtonFormat;
	
	private OnPayConfirmListener mOnPayConfirmListener;
	private Object mTag;
	
	public SinglePayDialog(Context context) {
		this(context,null);
	}
	
	public SinglePayDialog(Context context, OnPayConfirmListener onPayConfirmListener) {
		super(context, R.style.OMSMMCTransparentDialog);
		this.mOnPayConfirmListener = onPayConfirmListener;
		init(context);
	}
	
	private void init(Context context) {
		setContentView(R.layout.oms_mmc_single_pay_layout);
		
		titleText = (TextView) findViewById(R.id.mmwidget_dialog_title_text);
		
		messageText = (TextView) findViewById(R.id.mmwidget_message_text);
		
		shopFlagImg = (ImageView) findViewById(R.id.mmwidget_multi_pay_flag_img);
		shopNameText = (TextView) findViewById(R.id.mmwidget_multi_pay_title_text);
		shopMoneyText = (TextView) findViewById(R.id.mmwidget_multi_pay_money_text);
		
		confirmBtn = (Button) findViewById(R.id.mmwidget_multi_pay_button);
		confirmBtn.setOnClickListener(this);
		
		// Loaded before the first update, so the button shows the formatted default price of 0
		// immediately.
		mConfirmButtonFormat = context.getString(R.string.oms_mmc_pay_dialog_confirm);
		updateButtonText();
	}
	
	/**
	 * Falls back to the bare float text, for example "12.5", when the format is set to null.
	 */
	private void updateButtonText() {
		if (mConfirmButtonFormat != null) {
			confirmBtn.setText(String.format(mConfirmButtonFormat, shopMoney));
		} else {
			confirmBtn.setText(String.valueOf(shopMoney));
		}
	}
	
	private void updateItemText() {
		shopNameText.setText(shopName);
		if (mItemFormat != null) {
			shopMoneyText.setText(String.format(mItemFormat, shopMoney));
		} else {
			shopMoneyText.setText(String.valueOf(shopMoney));
		}
	}
	
	/**
	 * Caller-owned value kept only for the caller; the dialog itself never reads it.
	 */
	public Object getTag() {
		return mTag;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing without a listener.
		if (v == confirmBtn) {
			if (mOnPayConfirmListener != null) {
				mOnPayConfirmListener.onConfirm();
			}
		}
	}
	
	public void setConfirmButtonFormatString(String buttonFormatString) {
		mConfirmButtonFormat = buttonFormatString;
		updateButtonText();
	}

	public void setLockImageDrawable(Drawable drawable) {
		shopFlagImg.setImageDrawable(drawable);
	}

	public void setMessage(int resId) {
		messageText.setText(resId);
	}

	public void setOnPayConfirmListener(OnPayConfirmListener onPayConfirmListener) {
		mOnPayConfirmListener = onPayConfirmListener;
	}

	/**
	 * Also re-applies the item name, since updateItemText writes both fields.
	 */
	public void setPayItemFormatString(String formatString) {
		mItemFormat = formatString;
		updateItemText();
	}

	/**
	 * Refreshes both the item row and the button, so the price shown on both always matches.
	 */
	public void setShopMessage(String shopName, float shopMoney) {
		this.shopName = shopName;
		this.shopMoney = shopMoney;
		updateItemText();
		updateButtonText();
	}
	
	public void setTag(Object tag) {
		mTag = tag;
	}
	
	/**
	 * Both setTitle overloads write into the layout's own title view instead of the window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	@Override
	public void setTitle(int resId) {
		titleText.setText(resId);
	}
	
	public void setMessage(String message) {
		messageText.setText(message);
	}

	/**
	 * Called on every confirm click; dismissing the dialog is left to the implementer.
	 */
	public interface OnPayConfirmListener {
		public void onConfirm();
	}
	
}
