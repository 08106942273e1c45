/*
 * Resumes a waiting coroutine with every block of a fetched ad page, in order and without
 * filtering, or with an empty list when the model is null. Unlike BCDataCallback, it ignores
 * isEnableType and inserts no empty block.
 */
package oms.mmc.bcpage.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel

internal class PrivacyLikeDataCallback(private val continuation: CancellableContinuation<List<Any>>) : (AdDataModel?) -> Unit {
    override fun invoke(model: AdDataModel?) {
        if (model != null) {
            val newData = mutableListOf<AdBlockModel>()
            model.data.forEachIndexed { index, adBlockModel ->
                newData.add(adBlockModel)
            }
            continuation.resume(newData)
        } else {
            continuation.resume(emptyList())
        }
    }
}
