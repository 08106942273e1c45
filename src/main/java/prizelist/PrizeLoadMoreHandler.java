/*
 * Turns each load-more request into a request for the next prize list page.
 */
package prizelist;

import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.widget.loadmore.LoadMoreContainer;
import oms.mmc.widget.loadmore.LoadMoreHandler;

/**
 * The end of the prize list requests the page after the current one.
 */
public final class PrizeLoadMoreHandler implements LoadMoreHandler {
    public final MMCPrizeActivity activity;

    public PrizeLoadMoreHandler(MMCPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(LoadMoreContainer container) {
        // The container argument is not used. For example, with currentPage 2 this requests page
        // 3.
        MMCPrizeActivity.requestPrizeList(activity, activity.currentPage + 1);
    }
}
