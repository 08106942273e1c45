/*
 * Keeps meditation modes in the observable modes list and the chosen mode in selectedMode, a
 * plain, non-observable field that starts null.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateMode

class MeditateModeVm : LoadingViewModel() {

    /**
     * 冥想模式-列表数据
     */
    val modes = MutableLiveData<List<MeditateMode>>()

    /**
     * 选中的冥想模式
     */
    var selectedMode: MeditateMode? = null
}
