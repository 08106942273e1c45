/*
 * It answers through the container's loadMoreFinish or loadMoreError.
 */
package oms.mmc.widget.loadmore;

/**
 * Loads the next page when the list reaches its end.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
