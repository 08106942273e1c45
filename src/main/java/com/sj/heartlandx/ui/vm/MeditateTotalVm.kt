/*
 * Holds one observable MeditateTotalData value, totalData, on top of LoadingViewModel.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateTotalData

class MeditateTotalVm : LoadingViewModel() {

    /**
     * 数据
     */
    val totalData = MutableLiveData<MeditateTotalData>()
}
