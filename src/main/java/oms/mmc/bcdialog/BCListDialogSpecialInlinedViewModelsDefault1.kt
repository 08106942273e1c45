/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, as the factory argument of
 * an activity-scoped view model lookup.
 */
package oms.mmc.bcdialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BCListDialogSpecialInlinedViewModelsDefault1(
    private val componentActivity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = componentActivity.defaultViewModelProviderFactory
}
