/*
 * Tracks the loading, hasMore and listEmpty flags so that only one request runs at a time and none
 * runs after the last page. The cycle is: the scroll reaches the end, onLoading runs, then
 * onLoadMore, and the handler later calls loadMoreFinish or loadMoreError, which clears loading.
 * Subclasses supply the list and the footer methods.
 */
package oms.mmc.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Wraps an AbsListView (its first child): when the last item shows and more pages are left, the
 * LoadMoreHandler is asked for the next one; the footer shows the state.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {
    private AbsListView absListView;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler loadMoreUIHandler;
    private View footerView;
    private boolean showLoadingForFirstPage;
    /**
     * Stays true until the first loadMoreFinish. Together with showLoadingForFirstPage, it decides
     * whether onLoading shows for the first request.
     */
    private boolean firstLoad = true;
    private boolean loading;
    private boolean hasMore = true;
    private boolean listEmpty;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the list must be an inflated child. The scroll listener
        // replaces any listener set on the list earlier.
        absListView = retrieveAbsListView();
        absListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first 5, visible 6 and total 11 reach the end. onScroll keeps
                // firing there, so the loading flag limits it to one request.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    tryToPerformLoadMore();
                }
            }
        });
    }

    private void tryToPerformLoadMore() {
        // An empty result or hasMore false stops all further loads until another loadMoreFinish
        // says otherwise.
        if (loading || !hasMore || listEmpty || loadMoreHandler == null) {
            return;
        }
        if (!firstLoad || showLoadingForFirstPage) {
            if (loadMoreUIHandler != null) {
                loadMoreUIHandler.onLoading(this);
            }
        }
        // Set before the handler call, so a handler that finishes synchronously still leaves
        // loading false.
        loading = true;
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
    }

    @Override
    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footer = new LoadMoreDefaultFooterView(getContext());
        // The footer starts hidden. Call this after inflation, because the subclass footer methods
        // use the list retrieved then.
        footer.setVisibility(GONE);
        if (footerView != null) {
            removeFooterView(footerView);
        }
        footerView = footer;
        addFooterView(footer);
        loadMoreUIHandler = footer;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.listEmpty = emptyResult;
        this.hasMore = hasMore;
        loading = false;
        firstLoad = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // hasMore and listEmpty stay as they were, so the next scroll to the end retries.
        loading = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    public abstract AbsListView retrieveAbsListView();

    public abstract void addFooterView(View footerView);

    public abstract void removeFooterView(View footerView);
}
