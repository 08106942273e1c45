/*
 * Reads a MeditateMode stored under "extra_picked_data" in a dialog's result bundle and puts it
 * into the view model's selectedMode. Both branches do the same read and write and differ only in
 * the view model type they cast to.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateMode

/**
 * Result handler shared by two view models: kind 0 expects a MeditateSetupVm and any other kind a
 * MeditateTabVm, otherwise the cast throws.
 */
class MeditateModePickHandler(
    val model: LoadingViewModel,
    val kind: Int
) : (DialogFragment, Bundle?) -> Unit {
    override fun invoke(fragment: DialogFragment, result: Bundle?) {
        // A null bundle leaves the current selection unchanged.
        if (result == null) return
        when (kind) {
            0 -> {
                val vm = model as MeditateSetupVm
                val mode = BundleCompat.getSerializable(result, "extra_picked_data", MeditateMode::class.java)
                // BundleCompat.getSerializable returns null when the key is absent or holds
                // another type, so the previous mode is kept.
                if (mode != null) {
                    vm.selectedMode.value = mode
                }
            }
            else -> {
                val vm = model as MeditateTabVm
                val mode = BundleCompat.getSerializable(result, "extra_picked_data", MeditateMode::class.java)
                if (mode != null) {
                    vm.selectedMode.value = mode
                }
            }
        }
    }
}
