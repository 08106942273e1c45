package com.sj.heartlandx.ui.vm

import androidx.lifecycle.i0_2
import com.velviria.app.binding.vm.LoadingViewModel

/**
 * Adds no public members to LoadingViewModel.
 */
class EmptyStateVm : LoadingViewModel() {

    init {
        i0_2<Any>()
    }

}
