/*
 * Wraps an activity's content view in a shared base layout that holds a top bar, a bottom bar and
 * ad views. Callers set activity, and showAd if needed, before calling initViews. initViews
 * inflates the base layout, looks up its parts, moves the content's background onto the base
 * layout and adds the content to the container at full size. The views it finds stay in public
 * fields for later use.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oms.mmc.R;
import oms.mmc.widget.MMCAdSizeView;
import oms.mmc.widget.MMCAdView;
import oms.mmc.widget.MMCBottomBarView;
import oms.mmc.widget.MMCTopBarView;

@SuppressLint("NewApi")
public final class BaseLayoutHolder {

    public Activity activity;
    public View rootView;
    /**
     * initViews reads this to set the ad view's visibility, so it has to be set before that call.
     */
    public boolean showAd = true;
    public MMCTopBarView topBar;
    public ViewGroup containerLayout;
    public MMCBottomBarView bottomBar;
    public View contentView;
    public MMCAdView adView;
    public MMCAdSizeView adSizeView;

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final <T extends View> T findView(int id) {
        // Returns null until initViews has set rootView. The cast is unchecked, so a wrong view
        // type shows up as a ClassCastException where the result is assigned.
        return rootView != null ? (T) rootView.findViewById(id) : null;
    }

    public final void initViews(View contentView) {
        // Inflated with a null parent, so layout params from the XML root are not applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.oms_mmc_base_layout, null);
        this.contentView = contentView;

        topBar = findView(R.id.oms_mmc_bottom_mmtopbarview);
        containerLayout = findView(R.id.oms_mmc_base_container_layout);
        bottomBar = findView(R.id.oms_mmc_bottom_mmbottombarview);
        adView = findView(R.id.oms_mmc_bottom_mm_adview);
        adSizeView = findView(R.id.oms_mmc_ads_size);

        // 把内容视图的背景移到根布局上
        Drawable drawable = this.contentView.getBackground();
        if (drawable != null) {
            // The content's own background is cleared after copying, so it is not drawn a second
            // time over the same one.
            findView(R.id.oms_mmc_base_layout).setBackground(drawable);
            this.contentView.setBackground(null);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(this.contentView, layoutParams);

        setVisible(adView, showAd);
        setVisible(adSizeView, true);
        setVisible(topBar, true);
        // The ad size view and top bar are always shown and the bottom bar is always hidden,
        // whatever showAd says.
        setVisible(bottomBar, false);
    }
}
