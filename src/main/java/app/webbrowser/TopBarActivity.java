/*
 * Activity base that hands every content view to an ad layout holder and installs the holder's
 * root view in its place, then passes the holder's top bar parts to overridable hooks. All three
 * setContentView forms funnel into the (View, LayoutParams) form. The holder is bound to the
 * activity in onCreate, and its ad views, when present, follow the activity's pause, resume and
 * destroy. Titles go to the top bar text once the holder has a bar.
 */
package app.webbrowser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.crash.BaseLayoutHolder;

import oms.mmc.widget.MMCAdSizeView;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCTopBarView;

public class TopBarActivity extends BaseActivity {

    public final BaseLayoutHolder adHelper = new BaseLayoutHolder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper.activity = this;
    }

    /**
     * Either ad view may be absent, so each is checked; each gets the same lifecycle call as the
     * activity, after super, and onPause and onResume below follow the same pattern.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MMCAdView adView = adHelper.adView;
        if (adView != null) adView.onDestroy();
        MMCAdSizeView sizeView = adHelper.adSizeView;
        if (sizeView != null) sizeView.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MMCAdView adView = adHelper.adView;
        if (adView != null) adView.onPause();
        MMCAdSizeView sizeView = adHelper.adSizeView;
        if (sizeView != null) sizeView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MMCAdView adView = adHelper.adView;
        if (adView != null) adView.onResume();
        MMCAdSizeView sizeView = adHelper.adSizeView;
        if (sizeView != null) sizeView.onResume();
    }

    /**
     * Inflating with a null parent drops the layout root's own layout params; the next overload
     * replaces them with MATCH_PARENT in both directions.
     */
    @Override
    public final void setContentView(int layoutResID) {
        final View rootView = getLayoutInflater().inflate(layoutResID, null);
        this.setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Order matters: the holder must build its views before its rootView and topBar are read, and
     * the hooks run only after the content is installed, in the order top bar, title, left button,
     * right button. topBar is dereferenced without a null check, so initViews must leave a bar in
     * place.
     */
    @Override
    public final void setContentView(View rootView, ViewGroup.LayoutParams params) {
        final BaseLayoutHolder helper = adHelper;
        helper.initViews(rootView);
        super.setContentView(helper.rootView, params);
        final MMCTopBarView topBar = helper.topBar;
        this.onTopBarReady(topBar);
        this.onTitleReady(topBar.getTopTextView());
        this.onLeftButtonReady(topBar.getLeftButton());
        this.onRightButtonReady(topBar.getRightButton());
    }

    public void onTopBarReady(MMCTopBarView topBar) {
    }

    public void onTitleReady(TextView titleView) {
    }

    /**
     * Default wiring for the left button; a subclass override that does not call super leaves the
     * button with no click handler.
     */
    public void onLeftButtonReady(Button leftButton2) {
        leftButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TopBarActivity activity = TopBarActivity.this;
                // Pop the fragment back stack first; leave the screen when nothing was popped.
                if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public void onRightButtonReady(Button rightButton2) {
    }


    /**
     * Before the holder has a top bar the title goes to the platform window title; afterwards only
     * the bar's text view changes. The resource-id overload below follows the same rule.
     */
    @Override
    public final void setTitle(CharSequence title) {
        MMCTopBarView topBar = adHelper.topBar;
        if (topBar != null) {
            topBar.getTopTextView().setText(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        MMCTopBarView topBar = adHelper.topBar;
        if (topBar != null) {
            topBar.getTopTextView().setText(titleId);
        } else {
            super.setTitle(titleId);
        }
    }

}
