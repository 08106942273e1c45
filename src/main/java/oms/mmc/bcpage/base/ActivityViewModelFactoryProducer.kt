/*
 * Hands out the activity's default ViewModelProvider.Factory each time it is called, serving as a
 * factory producer function.
 */
package oms.mmc.bcpage.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
