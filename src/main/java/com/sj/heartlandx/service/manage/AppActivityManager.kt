/*
 * Holds the shared stack of open activities, filled by ActivityStackTracker, and offers one call
 * that finishes them all and then asks ActivityManager to stop the app's package.
 */
package com.sj.heartlandx.service.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import app.startup.MainApplication
import oms.mmc.util.LogUtil
import java.util.Stack

object AppActivityManager {


    var activityStack:Stack<Activity>?=null


    @SuppressLint("MissingPermission")
    fun finishAllActivities(context:MainApplication){
        try {

            val tempStack = activityStack
            if(tempStack!=null){
                val length =tempStack.size
                // Each activity is finished by index before the stack is cleared, so it is empty
                // afterwards; any exception, including from the system calls below, is logged and
                // swallowed.
                for (i in 0 until length) {
                    if (null != tempStack.get(i)) {
                        tempStack.get(i)?.finish()
                    }
                }
                tempStack.clear()
            }

            val activityManager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            activityManager.restartPackage(context.packageName)
            activityManager.killBackgroundProcesses(context.packageName)
        } catch (e: Exception) {
            LogUtil.error("AppActivityManager", "" + e)
        }
    }

}
