package oms.mmc.fast.base.startup

import android.content.Context
import app.click.AppResources
import androidx.startup.Initializer

class ContextInitializer : Initializer<Any> {

    /**
     * Sets appContext on the shared AppResources instance, then returns that instance.
     */
    override fun create(context: Context): Any = AppResources.instance.apply {
        appContext = context
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
