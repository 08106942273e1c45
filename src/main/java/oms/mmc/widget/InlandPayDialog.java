/*
 * Payment-choice dialog whose rows for the payment methods, plus a wait row, forward clicks to
 * listeners given by the caller. The setters only store listeners and hide flags in fields;
 * onCreate then inflates the layout, wires the listeners, hides rows and sets the content width to
 * 80% of the screen. The setters must therefore be called before the dialog is first shown,
 * because later calls do not touch views that are already built.
 */
package oms.mmc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import oms.mmc.R;

/**
 * 内部支付弹框
 *
 */
public class InlandPayDialog extends Dialog {

	private LinearLayout mAliPayView;
	private LinearLayout mWxPayView;
	private LinearLayout mmPayView;
	private LinearLayout mUnionPayView;
	private Context context;
	/**
	 * Listeners 1 to 4 belong to the ali, wx, mm and union pay rows in that order, and listener 5
	 * to the wait row.
	 */
	private View.OnClickListener onClickListener1;
	private View.OnClickListener onClickListener2;
	private View.OnClickListener onClickListener3;
	private View.OnClickListener onClickListener4;
	private View.OnClickListener onClickListener5;
	private boolean isAliHide;
	private boolean isMMHide;
	private boolean isWxHide;
	private boolean isUnionPayHide;

	public InlandPayDialog (Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		// The context must be an Activity, because the window manager is taken from it through a
		// cast.
		WindowManager windowManager = ((Activity) context).getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);
		
		// For a 1080-pixel-wide screen the content is 864 pixels wide.
		int width = (int) (dm.widthPixels * 0.8);
		
		LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		View view = LayoutInflater.from(context).inflate(R.layout.oms_mmc_inland_dialog, null);
		mAliPayView = (LinearLayout) view.findViewById(R.id.oms_mmc_alipay_layout);
		mWxPayView = (LinearLayout) view.findViewById(R.id.oms_mmc_wxpay_layout);
		mmPayView = (LinearLayout) view.findViewById(R.id.oms_mmc_mmpay_layout);
		mUnionPayView = (LinearLayout) view.findViewById(R.id.oms_mmc_unionpay_layout);
		mAliPayView.setOnClickListener(onClickListener1);
		mWxPayView.setOnClickListener(onClickListener2);
		mmPayView.setOnClickListener(onClickListener3);
		mUnionPayView.setOnClickListener(onClickListener4);
		if (isMMHide) {
			mmPayView.setVisibility(View.GONE);
		}
		if (isAliHide) {
			mAliPayView.setVisibility(View.GONE);
		}
		if (isWxHide) {
			mWxPayView.setVisibility(View.GONE);
		}
		// Unlike the other rows, which stay visible with a null listener, the union pay row is
		// also hidden when no listener was set for it.
		if (isUnionPayHide || onClickListener4 == null) {
			mUnionPayView.setVisibility(View.GONE);
		}
		LinearLayout mWaitLayout = (LinearLayout) view.findViewById(R.id.oms_mmc_wait_layout);
		// Takes the listener from setPayCancel, which is null if that setter was not called before
		// onCreate.
		mWaitLayout.setOnClickListener(onClickListener5);
		
		setContentView(view, lp);
	}
	
	public void setAliPayOnClick(View.OnClickListener listener) {
		onClickListener1 = listener;
	}
	
	public void setWxPayOnClick(View.OnClickListener listener) {
		onClickListener2 = listener;
	}
	
	public void setMmPayOnClick(View.OnClickListener listener) {
		onClickListener3 = listener;
	}
	
	public void setUnionPayOnClick(View.OnClickListener listener) {
		onClickListener4 = listener;
	}
	
	public void setHideAliPay() {
		isAliHide = true;
	}
	
	public void setHideWxPay() {
		isWxHide = true;
	}
	
	public void setHideMMPay() {
		isMMHide = true;
	}
	
	public void setHideUnionPay() {
		isUnionPayHide = true;
	}
	
	public void setPayCancel(View.OnClickListener listener) {
		onClickListener5 = listener;
	}
}
