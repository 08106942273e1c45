/*
 * Supplies the activity's ViewModelStore, so view models fetched through it live as long as the
 * activity.
 */
package oms.mmc.bcdialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BCListDialogSpecialInlinedViewModelsDefault2(
    private val componentActivity: ComponentActivity
) : () -> ViewModelStore {
    override operator fun invoke() = componentActivity.viewModelStore
}
