/*
 * A single process-wide holder object keeps the application context. Both getContext functions
 * read it from AppResourcesHolder.instance and throw IllegalStateException while appContext is
 * still null, so it must be set before the first read.
 */
package app.click

import android.content.Context

/**
 * Holds the application context, set at start-up by ContextInitializer, for code that reads
 * resources without a context of its own.
 */
class AppResources private constructor() {

    var appContext: Context? = null

    object AppResourcesHolder {
        val instance = AppResources()

        fun getContext(): Context =
            checkNotNull(instance.appContext) { "AppResources is used before ContextInitializer ran" }
    }

    companion object {
        @JvmStatic
        val instance: AppResources
            get() = AppResourcesHolder.instance

        @JvmStatic
        fun getContext(): Context = AppResourcesHolder.getContext()
    }
}
