/*
 * Load-more container whose list is its first child, which must be a GridViewWithHeaderAndFooter.
 * retrieveAbsListView caches that child, and the footer methods use the cache, so it must be
 * called before adding or removing a footer.
 */
package oms.mmc.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

	private GridViewWithHeaderAndFooter mGridView;

	public LoadMoreGridViewContainer(Context context) {
		super(context);
	}

	public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public AbsListView retrieveAbsListView() {
		mGridView = ((GridViewWithHeaderAndFooter) getChildAt(0));
		return mGridView;
	}

	@Override
	public void addFooterView(View footerView) {
		mGridView.addFooterView(footerView);
	}

	@Override
	public void removeFooterView(View footerView) {
		mGridView.removeFooterView(footerView);
	}

}
