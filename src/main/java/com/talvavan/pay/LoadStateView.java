/*
 * A vertical, centred LinearLayout built in code with four children: a 36dp progress bar, a grey
 * message line, an empty-state image and an empty-state text. The static show drives it. It sets
 * the visibility of the content view and of this view, chooses which children are visible and
 * which message string is used, and attaches retry only in the failed state while loadable is
 * true.
 */
package com.talvavan.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 支付页的加载状态视图：加载中、加载失败（点击重试）、无数据；加载成功时隐藏自己并显示内容。
 */
public class LoadStateView extends LinearLayout {
    /**
     * show compares against these. Any other value, such as 0, shows the view with the message
     * line set to the empty-state string and no progress.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUCCESS = 4;

    private final ProgressBar progressBar;
    private final TextView messageView;
    /** Shown instead of the message in the empty state; pages set their own text and image. */
    public final ImageView emptyImage;
    public final TextView emptyText;
    /** Whether the failed state can be tapped to load again. */
    private boolean loadable = true;

    public LoadStateView(Context context) {
        this(context, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 36dp in pixels for the display density. At density 3.0 that is 108 px, and the cast
        // drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(size, size));
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(0xFF999999);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyImage = new ImageView(context);
        addView(emptyImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(context);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyText.setTextColor(0xFF999999);
        emptyText.setText(R.string.widget_load_state_empty);
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Read on each show call, so a change applies from the next show, not to a listener already
     * set.
     */
    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    /**
     * Switches contentView and stateView to the state: 1 loading, 2 failed (a tap runs retry),
     * 3 empty, 4 loaded (only the content shows).
     */
    public static void show(View contentView, LoadStateView stateView, int state, View.OnClickListener retry) {
        // contentView is updated even when stateView is null, because the stateView check comes
        // after.
        if (contentView != null) {
            contentView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
        if (stateView == null) return;
        stateView.setVisibility(state == STATE_SUCCESS ? GONE : VISIBLE);
        stateView.progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        stateView.messageView.setVisibility(state == STATE_EMPTY ? GONE : VISIBLE);
        stateView.emptyImage.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        stateView.emptyText.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            stateView.messageView.setText(R.string.widget_load_state_loading);
        } else if (state == STATE_ERROR) {
            stateView.messageView.setText(R.string.widget_load_state_error);
        } else {
            // STATE_SUCCESS also lands here, but the whole view is GONE in that state.
            stateView.messageView.setText(R.string.widget_load_state_empty);
        }
        // For example, STATE_ERROR with loadable false keeps the failed message but sets no
        // listener and leaves the view unclickable.
        boolean retryable = state == STATE_ERROR && stateView.loadable;
        stateView.setOnClickListener(retryable ? retry : null);
        stateView.setClickable(retryable);
    }
}
