/*
 * Lifecycle callback that keeps AppActivityManager.activityStack in step with live activities:
 * each created activity is pushed and each destroyed one removed, so finishAllActivities later
 * finishes only what is still open.
 */
package com.sj.heartlandx.service.manage

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

class ActivityStackTracker: Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        // The stack is created lazily on the first created activity, so it stays null until then.
        if(null==AppActivityManager.activityStack){
            AppActivityManager.activityStack=Stack<Activity>()
        }

        AppActivityManager.activityStack?.add(activity)

    }

    override fun onActivityDestroyed(activity: Activity) {
        AppActivityManager.activityStack?.remove(activity)
    }

    override fun onActivityPaused(p0: Activity) {

    }

    override fun onActivityResumed(p0: Activity) {

    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }


}
