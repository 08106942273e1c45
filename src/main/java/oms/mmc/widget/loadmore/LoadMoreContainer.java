/*
 * To use it, set a handler, optionally call useDefaultFooter, then report each page with
 * loadMoreFinish or loadMoreError so the next page can load.
 */
package oms.mmc.widget.loadmore;

/**
 * A list wrapper that asks its LoadMoreHandler for the next page at the end of the list.
 */
public interface LoadMoreContainer {

    void setShowLoadingForFirstPage(boolean showLoading);

    void useDefaultFooter();

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
