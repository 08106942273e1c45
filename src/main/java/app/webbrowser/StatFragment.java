/*
 * Same page-tracking scheme as PageStatFragment on a SupportFragment base: page start on resume or
 * unhide, page end on pause or hide, keyed by the subclass's simple name, so two screens of one
 * class report under one name.
 */
package app.webbrowser;

import android.os.Bundle;

import app.base.SupportFragment;
import app.dispatch.MultiAdapter;

import com.umeng.analytics.MobclickAgent;

public class StatFragment extends SupportFragment {
	public final MultiAdapter pageTracker = new MultiAdapter(15, false);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageTracker.target = this.getActivity();
	}

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
		if (hidden) {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		}else {
			MobclickAgent.onPageStart(getClass().getSimpleName());
		}
	}

    /**
     * onResume stays overridable; an override that skips super loses the page-start report while
     * the final onPause still sends the end.
     */
    @Override
    public void onResume() {
        super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

    @Override
    public final void onPause() {
        super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
