/*
 * Turns an asynchronous coupon-load result into a resumed coroutine. A null result fails the
 * waiting continuation with AppErrors.NO_DATA. Otherwise the record list is saved to
 * RecordDatabase on an IO coroutine, and only after that save is the same list returned to the
 * waiter. Each resume is guarded by isActive, so a cancelled caller is never resumed.
 */
package com.sj.heartlandx.service.manage

import app.startup.MainApplication
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.model.ResultModel
import com.talvavan.pay.model.RecordModel
import com.velviria.contacts.db.RecordDatabase
import errors.AppErrors
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 功 能：获取记录回调对象
 */
class LoadRecordListCallback<T>(
    private val continuation: CancellableContinuation<List<RecordModel>>,
    private val context: MainApplication
) : CouponLoadCallback {
    
    override fun onResult(result: Any?) {
        val resultModel: ResultModel<T>? = result as ResultModel<T>?
        if (resultModel == null) {
            if (continuation.isActive) {
                // The isActive check keeps a cancelled or already resumed continuation from being
                // resumed again.
                continuation.resumeWithException(AppErrors.NO_DATA)
            }
            return
        }
        
        // A result whose list is null becomes an empty list, so the caller still gets a normal
        // empty result instead of an error.
        val list: MutableList<RecordModel> = (resultModel.list ?: ArrayList()) as MutableList<RecordModel>
        
        // 先写入本地数据库，再返回记录列表
        MainApplication.launch(dispatcher = Dispatchers.IO) {
            val records: MutableList<RecordModel> = list
            val recordDatabase = RecordDatabase.getDatabase(context)
            recordDatabase.saveRecords(records = records)
            
            // The resume comes only after saveRecords returns, so the caller sees records that are
            // already in the local cache.
            if (continuation.isActive) {
                continuation.resume(records)
            }
        }
    }
}
