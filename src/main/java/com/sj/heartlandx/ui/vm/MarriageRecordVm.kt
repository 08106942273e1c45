/*
 * Keeps a paged list of couple_contact records in a StateFlow and lets the UI load or delete them.
 * Each action launches in viewModelScope with its own error handler, runs the remote call on
 * Dispatchers.IO wrapped in an IResult, and unwraps it with awaitData. On success a new list is
 * built and assigned to records, so collectors receive a fresh value.
 */
package com.sj.heartlandx.ui.vm

import androidx.lifecycle.viewModelScope
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.expansion.showToast
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.vm.CoreViewModel
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.LoadRecordListCallback
import com.sj.heartlandx.service.manage.ServiceRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import login.session.LoginSession

class MarriageRecordVm : LoadingViewModel() {
    /**
     * 记录列表
     */
    val records = MutableStateFlow<List<RecordModel>>(emptyList())

    var cursor: String? = null

    /**
     * Set from the last loaded page and true only when that page came back full, with 100 items.
     */
    var hasMore: Boolean = false

    /**
     * 删除记录
     */
    fun deleteRecord(recordId: String?) {
        viewModelScope.launch(MarriageRecordDeleteErrorHandler(this)) {
            loadDataWithDefault(coroutineContext[Job])
            val userId = LoginSession.getInstance().userInfo?.userId
            // Exceptions from the delete call come back as IResult.Error instead of being thrown
            // inside the async block, and awaitData then yields the Boolean result.
            val deferred = async<IResult<Boolean>>(Dispatchers.IO) {
                try {
                    IResult.Success(
                        ServiceRecordManager.deleteRecord(
                            "couple_contact", recordId.orEmpty()
                        )
                    )
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val data = deferred.awaitData()
            // The local list changes only when the delete reports true, and a copy with the
            // matching id removed replaces records.
            if(data){
                val dataList = ArrayList<RecordModel>()
                dataList.addAll(records.value)
                val index = dataList.indexOfFirst { it.id==recordId }
                dataList.removeAt(index)
                records.value = dataList
            }else{
                "删除失败".showToast()
            }
            // Reached after both results; a thrown error hides the loading in the handler instead.
            hideLoading()
        }
    }

    /**
     * 加载数据
     */
    fun loadData(isRefresh: Boolean, isPull: Boolean) {
        viewModelScope.launch(MarriageRecordErrorHandler(this, isRefresh, isPull)) {
            showLoading(isRefresh, isPull)
            val index = nextPageIndex(isRefresh)
            val userId = LoginSession.getInstance().userInfo?.userId
            val deferred = async<IResult<List<RecordModel>>>(Dispatchers.IO) {
                try {
                    IResult.Success(
                        suspendCancellableCoroutine<List<RecordModel>> { cont ->
                            val ctx =
                                MainApplication.instance
                            // The continuation goes to the callback object, which turns this
                            // callback-style query into a suspending call, asking for up to 100
                            // rows at the computed index.
                            PayHttpApi.queryRecords(
                                ctx, "loadRecordList-couple_contact",
                                AppInfo.getUniqueId2(), userId, "couple_contact", index, 100, LoadRecordListCallback<RecordModel>(cont, ctx)
                            )
                        }
                    )
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val dataList = deferred.awaitData()
            // A full page means more may exist: 100 rows gives true, and 37 rows gives false.
            hasMore = dataList.size >= 100
            val dataList1 = dataList.toMutableList()
            // A refresh puts ServiceRecordManager.defaultRecord first and drops the old records. A
            // later page is appended after the existing ones, so 100 shown plus 40 new gives 140.
            if(isRefresh){
                dataList1.add(0,ServiceRecordManager.defaultRecord)
            }
            val dataList2 = ArrayList<RecordModel>()
            if(!isRefresh){
                dataList2.addAll(records.value)
            }
            dataList2.addAll(dataList1)
            records.value = dataList2
            setSuccess(isRefresh, isPull, hasMore)
        }
    }
}
