/*
 * Drops clicks that come within 300 ms of the last accepted one; subclasses put their action in
 * onThrottledClick.
 */
package oms.mmc.util;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime = 0;

    // 防抖动 300ms
    private final long DELAY = 300L;

    public abstract void onThrottledClick();

    @Override
    public final void onClick(View v) {
        // 获取当前的毫秒值
        long now = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks move lastClickTime, so clicks at 0, 200 and 350 ms run the action
        // at 0 and 350. A gap of exactly 300 ms is dropped.
        if (now - lastClickTime > DELAY) {
            lastClickTime = now;
            onThrottledClick();
        }
    }
}
