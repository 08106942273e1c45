/*
 * Sets the pull-to-refresh rules for the prize list, which always reloads from page 1.
 */
package prizelist;

import android.view.View;

import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.widget.refresh.PtrFrameLayout;
import oms.mmc.widget.refresh.PtrHandler;

/**
 * A refresh of the prize list loads its first page again; pulling works only at the list's top.
 */
public final class PrizeRefreshHandler implements PtrHandler {
    public final MMCPrizeActivity activity;

    public PrizeRefreshHandler(MMCPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only when the content is at its top, so a pull in
        // mid-list scrolls instead of refreshing.
        return !content.canScrollVertically(-1);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        MMCPrizeActivity.requestPrizeList(activity, 1);
    }
}
