/*
 * Debounces clicks. setDebouncedClickListener wraps a listener in WrappedClickListener, whose
 * inherited onClick keeps the last accepted click time in the view's tag under key -7. It forwards
 * a click only when more than 700 ms have passed since then.
 */
package app.click;

import android.view.View;

/**
 * View工具类
 */
public final class ClickUtils {

    /**
     * 设置防抖点击事件监听器
     *
     * @param view     视图
     * @param listener 防抖点击事件监听器
     */
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        // A one-element array is used, so a null view simply leaves no listener set.
        View[] views = new View[]{view};

        for (View item : views) {
            if (item == null) {
                continue;
            }

            item.setOnClickListener(new WrappedClickListener(listener));
        }
    }

    /**
     * 防抖点击事件监听器
     */
    public abstract static class DebouncedClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            long opTime = System.currentTimeMillis();
            long lastOpTime = 0;
            Object tag = v.getTag(-7);
            if (tag instanceof Long) {
                lastOpTime = (long) tag;
            }

            if (lastOpTime == 0) {
                v.setTag(-7, opTime);
            } else {
                // Example: a click accepted at 1000 ms makes a click at 1500 (interval 500) get
                // dropped without touching the tag, while a click at 1800 (interval 800) is
                // accepted.
                long interval = opTime - lastOpTime;
                if (interval > 700) {
                    v.setTag(-7, opTime);
                } else {
                    return;
                }
            }
            ((WrappedClickListener) this).listener.onClick(v);
        }
    }
}
