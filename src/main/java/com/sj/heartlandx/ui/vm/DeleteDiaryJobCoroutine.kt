/*
 * Deletes one diary entry and refreshes the diary list once the delete succeeds. The request runs
 * through withIOResultDefault. acceptResult passes a success to the consumer, which hides loading,
 * shows a toast, broadcasts the change and reloads the list. A non-null returned error goes to the
 * vm's error handler instead.
 */
package com.sj.heartlandx.ui.vm

import android.content.Intent
import com.velviria.app.core.consumer.successConsumer
import com.velviria.app.core.coroutine.acceptResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.expansion.showToastRes
import com.velviria.app.core.vm.createErrorHandler
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.DiaryDetailData
import com.sj.heartlandx.bean.DiarySaveData

suspend fun deleteDiaryJobCoroutine(
    vm: DiaryRecordVm,
    diaryData: DiaryDetailData?
) {
    val error = withIOResultDefault {
        DeleteDiaryRequestCoroutine(diaryData)
    }.acceptResult(successConsumer<String> {
        vm.hideLoading()

        showToastRes(R.string.app_tip_delete_diary_success)

        // The action is set by this constructor, so the non-empty check below passes and the
        // broadcast is always sent.
        val intent = Intent("br_key_diary_change")
        // Listeners receive change type 3 with a DiarySaveData carrying the deleted entry's date
        // and id.
        intent.putExtra("extra_diary_change_type", 3)
        intent.putExtra(
            "extra_diary_change_data",
            DiarySaveData(
                diaryData?.date_at ?: "",
                id = diaryData?.id
            )
        )
        intent.action?.let {
            if (it.isNotEmpty()) {
                FeatureCore.sendBroadcast(it, intent)
            }
        }

        // Reloads with refresh=true and pull=false only after the server has confirmed the delete.
        vm.loadData(true, false)
    })
    val errorHandler = vm.createErrorHandler()
    if (error != null) {
        errorHandler.accept(error)
    }
}
