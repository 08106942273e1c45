/*
 * Handles a click on the launch image. It logs an analytics event, finishes the activity, then
 * routes an action built from the stored index and event name. The router's handler is shared
 * through the CloseableRegistry singleton.
 */
package launch;

import android.view.View;

import com.velviria.core.share.ui.LaunchActivity;
import com.velviria.core.share.util.LaunchMobEventUtil;
import com.umeng.analytics.MobclickAgent;

import app.action.AppActionRouter;
import app.registry.CloseableRegistry;

import kotlin.reflect.p_2;

/**
 * 启动页，点击处理
 */

public final class LaunchImageClickListener implements View.OnClickListener {
    public final LaunchActivity activity;
    public final int index;
    public final String eventName;

    public LaunchImageClickListener(LaunchActivity launchActivity, int i, String str) {
        this.activity = launchActivity;
        this.index = i;
        this.eventName = str;
    }

    @Override
    public final void onClick(View view) {
        CloseableRegistry.getInstance();
        LaunchMobEventUtil.Event event = LaunchMobEventUtil.Event.ONCLICK_LAUNCH_IMAGE;
        MobclickAgent.onEvent(activity.getApplicationContext(), "mmc_launch_page", event.getMsg());
        activity.finish();
        AppActionRouter router = new AppActionRouter();
        CloseableRegistry registry = CloseableRegistry.getInstance();
        //共享实例按需创建
        if (registry.reflection == null) {
            registry.reflection = new app.action.ActionHandler();
        }
        router.actionHandler = registry.reflection;
        // The index goes as a string, so 3 becomes the string 3; the already finished activity is
        // still passed.
        router.handleAction(activity, String.valueOf(index), eventName);
    }
}
