package com.talvavan.pay

import android.app.Activity
import android.content.Context

/**
 * Tells the pay screens and callbacks whether the page a result belongs to is gone.
 */
object ActivityUtil {

    /** True for no context, or an activity that is finishing or destroyed. */
    @JvmStatic
    fun isInvalid(context: Context?): Boolean =
        context == null || (context is Activity && (context.isFinishing || context.isDestroyed))

    @JvmStatic
    fun isFinishing(context: Context?): Boolean = isInvalid(context)

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean = isInvalid(context)

    @JvmStatic
    fun isActivityInvalid(context: Context?): Boolean = isInvalid(context)

    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }
}
