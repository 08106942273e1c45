/*
 * Casts the application context of AppResources' context to Application; any other type there
 * throws ClassCastException.
 */
package app.util

import android.app.Application
import app.click.AppResources

/**
 * The running application, for the core helpers (toasts, resources) that have no context of their own.
 */
object AppUtils {
    @JvmStatic
    fun getApplication(): Application = AppResources.getContext().applicationContext as Application
}
