/*
 * Gets the ViewModelStore through the owner producer on each call, so the owner is resolved only
 * when a store is requested.
 */
package oms.mmc.bcpage.base

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
