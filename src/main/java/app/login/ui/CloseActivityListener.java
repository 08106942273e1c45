/*
 * Click listener that finishes the stored context when it is an Activity; with a null or
 * non-Activity context, a click does nothing.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class CloseActivityListener implements View.OnClickListener {
    public final Context context;

    public CloseActivityListener(Context mContext) {
        this.context = mContext;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        if (context != null && context instanceof Activity) {//判断是否是Activity
            ((Activity) context).finish();//是则结束Activity
        }
    }
}
