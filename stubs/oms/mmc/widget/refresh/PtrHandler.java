// Stands in for ultra-pull-to-refresh's PtrHandler (in.srain.cube.views.ptr), repackaged by the pay SDK.
package oms.mmc.widget.refresh;

import android.view.View;

public interface PtrHandler {

    /**
     * Never called here, unlike in the library.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
