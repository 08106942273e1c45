/*
 * Holds the given activity and calls finish() on it for any click, whichever view the listener is
 * set on.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity on click (the top bar's back button).
 */
public final class FinishClickListener implements View.OnClickListener {

    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
