package com.sj.heartlandx.ui.vm

import androidx.lifecycle.MutableLiveData
import com.velviria.app.binding.vm.LoadingViewModel
import com.sj.heartlandx.bean.MyPsychologyTestData

class MyPsychologyTestVm : LoadingViewModel() {

    val tests = MutableLiveData<List<MyPsychologyTestData>>()
    val loading = MutableLiveData(false)

    /**
     * Both flags go to the job and to its exception handler, so failures are reported with the
     * same settings.
     */
    fun loadData(showLoading: Boolean, forceRefresh: Boolean) {
        val ready = MyPsychologyTestExceptionHandler(this, showLoading, forceRefresh)
        launch(ready, MyPsychologyTestLoadDataJob(this, showLoading, forceRefresh, null))
    }
}
