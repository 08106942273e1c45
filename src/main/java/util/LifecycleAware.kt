/*
 * Looks up the platform's status bar height dimension by name at run time and returns it in
 * pixels. When that resource is absent it returns 0.
 */
package util

import android.content.Context

/** Window measures the fast-list views read. */
object LifecycleAware {
    /** The status bar's height in px (the system's status_bar_height), 0 when there is none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
