/*
 * Holds the meditation record list in records and loads it through loadDataWithDefault.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MeditateRecordData

class MeditateListVm : LoadingViewModel() {

    /**
     * 数据
     */
    val records = MutableLiveData<List<MeditateRecordData>>()

    fun loadData(showLoading: Boolean, showToast: Boolean) {
        // The same two flags go both to the MeditateListErrorHandler and to loadDataBody, which
        // receives the block's receiver as its first argument.
        this.loadDataWithDefault(
            MeditateListErrorHandler(this, showLoading, showToast)
        ) {
            loadDataBody(this, showLoading, showToast)
        }
    }
}
