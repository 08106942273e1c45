/*
 * Footer shown under a load-more list that switches its single text line and its visibility as the
 * container reports loading, waiting, finished or failed states. It inflates its layout into
 * itself at construction, so the text view is ready before any callback arrives.
 */
package oms.mmc.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oms.mmc.R;

public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {
    private TextView mTextView;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.oms_mmc_load_more_default_footer, this);
        mTextView = (TextView) findViewById(R.id.oms_mmc_load_more_default_footer_text_view);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        mTextView.setText("正在加载中...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // The footer stays visible only when there is no more data, and it tells an empty result
        // apart from a used-up list. While more data remains, it is hidden.
        if (!hasMore) {
            setVisibility(VISIBLE);
            if (empty)
                mTextView.setText("没有数据");
            else
                mTextView.setText("没有更多数据了!");
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        mTextView.setText("点击加载更多数据");
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        // Visibility is left as it was, so the message shows only if the footer is already
        // visible.
        mTextView.setText("加载失败，点击重新加载");
    }

}
