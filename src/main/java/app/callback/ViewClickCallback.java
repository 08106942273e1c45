package app.callback;

import android.view.View;

/**
 * View点击 {@link android.view.View.OnClickListener}
 *
 */
@FunctionalInterface
public interface ViewClickCallback {

    /**
     * 点击
     * @param view 视图
     */
    void onViewClick(View view);
}
