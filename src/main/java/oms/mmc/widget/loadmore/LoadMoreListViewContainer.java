/*
 * Supplies its first child as the list and forwards footer calls to ListView's own footer support.
 */
package oms.mmc.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Load-more around a ListView, which must be the first child.
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {
    private ListView listView;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AbsListView retrieveAbsListView() {
        // Throws ClassCastException if the first child is not a ListView. The footer methods use
        // this cached field, so they need this method to have run first.
        listView = (ListView) getChildAt(0);
        return listView;
    }

    @Override
    public void addFooterView(View footerView) {
        listView.addFooterView(footerView);
    }

    @Override
    public void removeFooterView(View footerView) {
        listView.removeFooterView(footerView);
    }
}
