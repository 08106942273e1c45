/*
 * Loads a page of meditation records and merges it into the records list. It shows a loading
 * state, fetches the page on the IO dispatcher and wraps any failure in IResult.Error. The result
 * is unwrapped through awaitBaseData. The new page then replaces the list on a refresh, or is
 * appended after the existing records otherwise, and the success state is set.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.coroutine.IResult
import com.sj.heartlandx.bean.MeditateRecordData
import com.sj.heartlandx.bean.MeditateRecordPageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun MeditateListVm.loadDataBody(scope: CoroutineScope, isRefresh: kotlin.Boolean, isPull: kotlin.Boolean) {
    showLoading(isRefresh, isPull)
    // Request runs on the IO dispatcher; failures are wrapped instead of thrown
    val deferred = scope.async<IResult<BaseData<MeditateRecordPageData>>>(Dispatchers.IO) {
        try {
            IResult.Success(fetchRecords(isRefresh))
        } catch (e: Exception) {
            IResult.Error(e)
        }
    }
    // A null page list adds nothing, so the result is only the kept records, or empty on a
    // refresh.
    var list: kotlin.collections.List<com.sj.heartlandx.bean.MeditateRecordData>? = deferred.awaitBaseData().list
    var list2: kotlin.collections.MutableList<com.sj.heartlandx.bean.MeditateRecordData> = java.util.ArrayList()
    // Example: with 20 records shown and a 10-record page, loading more gives 30, while a refresh
    // gives just the 10.
    if (!isRefresh) {
        var value: kotlin.collections.List<com.sj.heartlandx.bean.MeditateRecordData>? = records.value
        if (value != null) {
            list2.addAll(value)
        }
    }
    if (list != null) {
        list2.addAll(list)
    }
    // A newly built list is assigned, and the previous list object is left unchanged.
    records.value = list2
    setSuccess(isRefresh, isPull, false)
}
