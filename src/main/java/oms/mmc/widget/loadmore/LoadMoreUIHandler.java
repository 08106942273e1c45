/*
 * LoadMoreContainerBase calls onLoading before a request, then onLoadFinish or onLoadError
 * afterwards.
 */
package oms.mmc.widget.loadmore;

/**
 * The footer's view of the load-more states.
 */
public interface LoadMoreUIHandler {

    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
