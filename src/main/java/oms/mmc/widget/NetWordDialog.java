/*
 * Offers a dialog that turns on network access: a Wi-Fi toggle that calls WifiManager, and a
 * mobile-data toggle that tries a reflective call on ConnectivityManager and falls back to opening
 * the system Settings screen. The successful paths start a frame animation and queue message 1 on
 * the inner Handler, which shows a toast and dismisses the dialog. After Settings was opened,
 * onWindowFocusChanged checks on return whether mobile data is connected and either queues the
 * same dismissal sooner or resets the toggle. Analytics events are logged when the dialog is built
 * and on each button tap. Views exist only after onCreate, which startGprsAnim and the focus
 * handler depend on.
 */
package oms.mmc.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

import oms.mmc.R;
import oms.mmc.pay.MMCPayController;

public class NetWordDialog extends Dialog {
	/**
	 * Kept as an Activity because onCreate needs its WindowManager and the fallback path starts
	 * the Settings activity from it.
	 */
	private Activity context;
	private MMCPayController.PayResultCallback onOrderResult;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, R.string.oms_mmc_netword_open_text,
						Toast.LENGTH_SHORT).show();
				dismiss();
				break;
			}

			super.handleMessage(msg);
		}
	};

	private ImageView mIvWifi;
	private ImageView mIvGprs;
	private ImageView mIvWifiAnim;
	private ImageView mIvGprsAnim;

	private AnimationDrawable animWifiDrawable;

	private AnimationDrawable animGprsDrawable;

	/**
	 * Set only when the fallback to Settings is taken; once true, every later focus gain re-checks
	 * the mobile connection.
	 */
	private boolean mActionSetting;

	private int status;

	private View.OnClickListener onClickListener1;

	public NetWordDialog(Activity activity, int theme) {
		super(activity, theme);
		this.context = activity;
		MobclickAgent.onEvent(activity, "no_ internet_pop-up_number");
		mActionSetting = false;
	}

	/**
	 * Returns false when the device reports no mobile network, and true only in the CONNECTED
	 * state, so CONNECTING counts as inactive.
	 */
	public static boolean isMoblieActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (ni == null) {
			return false;
		}
		NetworkInfo.State state = ni.getState();
		return NetworkInfo.State.CONNECTED == state;
	}

	/**
	 * On success the dismissal is queued 6 * 1000 ms = 6 seconds ahead and the animation starts;
	 * any exception from the lookup or the call switches to a toast and the Settings screen
	 * instead.
	 */
	private void toggleMobileData(Context context, boolean on) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// 通过反射调用隐藏的 setMobileDataEnabled
			Class<?> c = cm.getClass();
			Method field = c.getDeclaredMethod("setMobileDataEnabled",
					boolean.class);
			field.invoke(cm, on);
			handler.sendEmptyMessageDelayed(1, 6 * 1000);
			startGprsAnim();
		} catch (Exception e) {
			Toast.makeText(context, R.string.oms_mmc_netword_hand_open_text,
					Toast.LENGTH_SHORT).show();
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));
			mActionSetting = true;
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final WindowManager windowManager = context.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		// The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide display.
		int screenWidth = (int) (dm.widthPixels * 0.8);

		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.oms_mmc_network_dialog, null);
		mIvWifi = (ImageView) view.findViewById(R.id.oms_mmc_toggle_wifi);
		mIvWifiAnim = (ImageView) view.findViewById(R.id.iv_network_wifi_anim);
		mIvGprs = (ImageView) view.findViewById(R.id.oms_mmc_toggle_gprs);
		mIvGprsAnim = (ImageView) view.findViewById(R.id.iv_network_gprs_anim);

		// The layout must give these ImageViews an AnimationDrawable or the cast throws; stopping
		// keeps each animation on its first frame until a toggle is tapped.
		animWifiDrawable = (AnimationDrawable) mIvWifiAnim.getDrawable();
		animWifiDrawable.stop();

		animGprsDrawable = (AnimationDrawable) mIvGprsAnim.getDrawable();
		animGprsDrawable.stop();

		mIvWifi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(context,
						"click_WiFi_switch_number");
				Toast.makeText(context,
						R.string.oms_mmc_netword_opening_text,
						Toast.LENGTH_SHORT).show();
				mIvWifi.setImageDrawable(context.getResources().getDrawable(
						R.drawable.oms_mmc_network_toggle_pre));
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				// The animation and the 6-second dismissal follow whatever setWifiEnabled returns.
				wifiManager.setWifiEnabled(true);

				animWifiDrawable.start();
				handler.sendEmptyMessageDelayed(1, 6 * 1000);
			}
		});

		mIvGprs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(context,
						"click_network_switch_number");
				Toast.makeText(context,
						R.string.oms_mmc_netword_opening_text,
						Toast.LENGTH_SHORT).show();
				toggleMobileData(context, true);
			}
		});

		TextView tvclose = (TextView) view.findViewById(R.id.tvclose);
		tvclose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				MobclickAgent.onEvent(context,
						"close_network_button");
				dismiss();
			}
		});

		// Passing the layout params applies the 80% width computed above.
		setContentView(view, l);
	}

	public void setOnOrderResult(MMCPayController.PayResultCallback onOrderResult) {
		this.onOrderResult = onOrderResult;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs only once the dialog regains focus after the Settings fallback.
		if (hasFocus && mActionSetting) {
			if (isMoblieActive(getContext())) {
				mIvGprs.setImageDrawable(context.getResources().getDrawable(
						R.drawable.oms_mmc_network_toggle_pre));
				mIvGprsAnim.setImageDrawable(context.getResources().getDrawable(
						R.drawable.oms_mmc_network_gprs_icon6));
				// A connection was found, so the dialog closes after 1500 ms instead of the 6
				// seconds used elsewhere.
				handler.sendEmptyMessageDelayed(1, 1500);
			}else {
				mIvGprs.setImageDrawable(context.getResources().getDrawable(
						R.drawable.oms_mmc_network_toggle));
				mIvGprsAnim.setImageDrawable(context.getResources().getDrawable(
						R.drawable.oms_mmc_network_gprs_anim));
				// The drawable was just replaced, so the reference is fetched again; otherwise a
				// later startGprsAnim would start the old animation.
				animGprsDrawable = (AnimationDrawable) mIvGprsAnim.getDrawable();
				animGprsDrawable.stop();
			}
		}
	}

	/**
	 * Needs onCreate to have run, since it uses the toggle view and the animation set up there.
	 */
	public void startGprsAnim() {
		mIvGprs.setImageDrawable(context.getResources().getDrawable(
				R.drawable.oms_mmc_network_toggle_pre));
		animGprsDrawable.start();
	}
}
