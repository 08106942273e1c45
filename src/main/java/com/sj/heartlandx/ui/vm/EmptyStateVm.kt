package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel

/**
 * A LoadingViewModel subclass that declares no fields of its own.
 */
class EmptyStateVm : LoadingViewModel() {

    init {
        MutableLiveData<Any>()
    }

}
