/*
 * Closes the launch activity and applies a fade-in/fade-out transition; the transition call
 * follows finish so it applies to that closing.
 */
package launch;

import com.velviria.core.launch.R;
import com.velviria.core.share.ui.LaunchActivity;

/**
 * 启动页结束
 */

public final class FinishLaunchRunnable implements Runnable {
    public final LaunchActivity activity;

    public FinishLaunchRunnable(LaunchActivity launchActivity) {
        this.activity = launchActivity;
    }

    @Override
    public final void run() {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
