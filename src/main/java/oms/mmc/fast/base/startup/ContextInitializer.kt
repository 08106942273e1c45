package oms.mmc.fast.base.startup

import android.content.Context
import app.click.AppResources
import y2.a_2

class ContextInitializer : a_2<Any> {

    /**
     * Sets appContext on the shared AppResources instance, then returns that instance.
     */
    override fun b(context: Context): Any = AppResources.instance.apply {
        appContext = context
    }

    override fun a(): MutableList<Class<out a_2<*>>> = mutableListOf()
}
