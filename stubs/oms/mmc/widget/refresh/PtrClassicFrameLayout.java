// Stands in for ultra-pull-to-refresh's PtrClassicFrameLayout (in.srain.cube.views.ptr), repackaged by the pay SDK.
package oms.mmc.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private Object lastUpdateTimeRelateObject;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The classic header keys its "last updated" time by this object's class. */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Only stored here; the library passes it on to its classic header.
        this.lastUpdateTimeRelateObject = object;
    }
}
