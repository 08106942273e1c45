/*
 * Holds the real listener, which DebouncedClickListener.onClick calls once a click passes the 700
 * ms check.
 */
package app.click;

import android.view.View;

/**
 * {@link ClickUtils.DebouncedClickListener} 防抖点击事件监听器包装实现
 */
public final class WrappedClickListener extends ClickUtils.DebouncedClickListener {
    public final View.OnClickListener listener;

    public WrappedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
