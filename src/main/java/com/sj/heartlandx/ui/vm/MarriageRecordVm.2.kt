package com.sj.heartlandx.ui.vm

import com.talvavan.pay.model.RecordModel
import com.velviria.app.binding.vm.LoadingViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the record list plus the cursor and hasMore paging state.
 */
class MarriageRecordVm : LoadingViewModel() {

    /**
     * 婚恋记录列表
     */
    val records = MutableStateFlow<List<RecordModel>>(ArrayList())

    var cursor: String? = null

    var hasMore: Boolean = false

    /**
     * Failures go to MarriageRecordErrorHandler, which applies the caller's loading and toast
     * flags.
     */
    fun loadData(showLoading: Boolean, showToast: Boolean) {
        this.loadDataWithDefault(
            MarriageRecordErrorHandler(this, showLoading, showToast)
        ) {
        }
    }
}
