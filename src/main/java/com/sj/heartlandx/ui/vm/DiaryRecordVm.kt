/*
 * Holds diary records and loads them in a UI coroutine that reports failures to exceptionHandler.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel

class DiaryRecordVm : LoadingViewModel() {

    val records = MutableLiveData<List<Any>>()

    /**
     * 加载数据
     */
    fun loadData(showLoading: Boolean, forceRefresh: Boolean) {
        doUIJob(exceptionHandler) { LoadDiaryCoroutine(this@DiaryRecordVm, showLoading, forceRefresh) }
    }

}
