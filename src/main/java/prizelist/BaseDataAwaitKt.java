/*
 * Ends the pull refresh on every path, then updates the list and tells the load-more container how
 * the page went.
 */
package prizelist;

import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * Takes a prize list page to the screen: a null page (failed request) shows the reload state.
 */
public final class BaseDataAwaitKt {
    public final MMCPrizeActivity activity;

    public BaseDataAwaitKt(MMCPrizeActivity activity) {
        this.activity = activity;
    }

    public final void onResult(String page) {
        activity.refreshLayout.refreshComplete();
        if (page == null) {
            activity.showPrizeList(null, false, true);
            // An error keeps hasMore as it was, so the next scroll to the end retries.
            activity.loadMoreContainer.loadMoreError(0, null);
            return;
        }
        activity.showPrizeList(page, false, false);
        // More pages remain while currentPage < totalPage: page 2 of 3 keeps loading, and page 3
        // of 3 stops.
        activity.loadMoreContainer.loadMoreFinish(activity.adapter.items.isEmpty(),
                activity.currentPage < activity.totalPage);
    }
}
