// Stand-in for the maker's ad library view (oms.mmc.widget.MMCAdSizeView): an empty container, no ads are loaded.
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MMCAdSizeView extends FrameLayout {
    public MMCAdSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        removeAllViews();
    }
}
