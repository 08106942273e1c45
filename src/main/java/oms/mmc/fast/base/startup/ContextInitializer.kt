package oms.mmc.fast.base.startup

import android.content.Context
import app.click.AppResources
import app.common.CommonUtils
import androidx.startup.Initializer

class ContextInitializer : Initializer<Any> {

    /**
     * Sets appContext on the shared AppResources instance (and CommonUtils, which the trackers
     * read), then returns that instance.
     */
    override fun create(context: Context): Any = AppResources.instance.apply {
        appContext = context
        CommonUtils.appContext = context
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
