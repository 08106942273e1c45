/*
 * Shows a guide view inside a DialogFragment and records in default shared preferences that it has
 * been seen. The two-argument showGuide hands content and key to a new GuideDialog and shows it
 * through a transaction on the given FragmentManager; when the content gets a touch release,
 * GuideDialog dismisses itself and writes true under the key. The image and gravity overloads wrap
 * the content in a FrameLayout first, and isShowGuide(key) reads the stored flag back.
 */
package oms.mmc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import oms.mmc.R;

/**
 * 功能引导页面只显示一次
 */
public class GuideShowFragmentDialog {

	private Context mContext;
	private SharedPreferences mSp;
	private FragmentManager mFragmentManager;

	public GuideShowFragmentDialog(Context context, FragmentManager fragmentManager) {
		mContext = context;
		mFragmentManager = fragmentManager;
		mSp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isShowGuide(String key) {
		return mSp.getBoolean(key, false);
	}

	public void showGuide(String key, int resId, int gxvity) {
		ImageView iv = new ImageView(mContext);
		iv.setImageResource(resId);
		showGuide(key, iv, gxvity);
	}

	public boolean isShowGuide(String key, int version) {
		boolean result = false;
		String versionKey = key + "_count";
		int oldVersion = mSp.getInt(versionKey, 0);
		// Same counter rule as the dialog version: on a mismatch it stores the old count plus one,
		// not version, and returns true until the count reaches version.
		if (oldVersion != version) {
			mSp.edit().putInt(versionKey, oldVersion + 1).apply();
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
		GuideDialog guideDialog = new GuideDialog();
		guideDialog.setContent(content);
		guideDialog.setKey(key);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// The transaction goes on the back stack, and any earlier dialog under the same tag is
		// removed in that same transaction, so only one guide is shown at a time.
		ft.addToBackStack(null);
		Fragment prev = mFragmentManager.findFragmentByTag("guide_dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		guideDialog.show(ft, "guide_dialog");
	}

	@SuppressLint("ValidFragment")
	public static class GuideDialog extends DialogFragment {

		private View mContent;
		private String mKey;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// STYLE_NO_FRAME with the guide theme drops the standard dialog frame around the
			// content.
			setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OMSMMCGuideDialog);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			if (mContent == null) {
				// Recreated by the system (e.g. on rotation): the content view is not kept, so the
				// guide closes.
				dismissAllowingStateLoss();
				return null;
			}
			mContent.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							dismiss();
							// The key is written only here, after a touch release, so a guide
							// closed any other way leaves the flag unset.
							PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit().putBoolean(mKey, true).apply();
							break;
					}
					return true;
				}
			});

			return mContent;
		}

		public void setKey(String key) {
			mKey = key;
		}

		public void setContent(View content) {
			mContent = content;
		}
	}
}
