/*
 * Starts a meditation while the loading state is shown. It runs the create request on the IO
 * dispatcher and reduces the result with awaitBaseData. It then stores the local duration in the
 * returned data, broadcasts the finish key and opens MeditateFinishActivity with that data.
 */
package com.sj.heartlandx.ui.vm

import android.content.Context
import android.content.Intent
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.expansion.createIntent
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.bean.MeditateTotalData
import com.sj.heartlandx.ui.activity.MeditateFinishActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 开始
 */
suspend fun MeditateTabVm.meditateStart(
    scope: CoroutineScope,
    durationSeconds: Long,
    context: Context,
    mode: MeditateMode,
) {
    showLoading()

    val meditateTotalData = scope.async(Dispatchers.IO) {
        // 发起创建请求
        meditateCreateRequest(mode, durationSeconds)

    }.awaitBaseData()

    // The server's fields are kept, but durationSum is replaced by the caller's value. For
    // example, passing 600 yields durationSum 600 whatever the server sent.
    val rr = meditateTotalData.copy(
        durationSum = durationSeconds
    )

    // 发送冥想结束广播
    FeatureCore.sendBroadcast("br_key_meditate_finish", Intent().setAction("br_key_meditate_finish"))

    /*
	 * 打开 冥想结束页面
	 */
    val intent = context.createIntent(MeditateFinishActivity::class.java)
    // The cast requires MeditateTotalData to be Parcelable at runtime; otherwise it throws
    // ClassCastException.
    intent.putExtra("extra_data", rr as android.os.Parcelable)
    context.startActivity(intent)

    hideLoading()

}
