/*
 * Turns a fetched ad page into the list the page shows and resumes the waiting coroutine with it.
 * Blocks whose isEnableType is false are dropped. A null model resumes with an empty list.
 */
package oms.mmc.bcpage.viewmodel

import oms.mmc.repository.dto.model.AdEmptyModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdDataModel

internal class BCDataCallback(private val continuation: CancellableContinuation<List<Any>>,
                              private val config: BCPageConfig) : (AdDataModel?) -> Unit {
    override fun invoke(model: AdDataModel?) {
        if (model != null) {
            val newData = ArrayList<Any>()
            // Only index 0 can get the empty block, so the list grows by at most one. For example,
            // enabled blocks [type 3, type 1] with config.enabled true give [AdEmptyModel, block0,
            // block1].
            model.data.forEachIndexed { index, adBlockModel ->
                if (adBlockModel.isEnableType) {
                    // A leading block of layout type 3 gets an empty block in front of it
                    if (adBlockModel.layoutType == 3 && index == 0 && config.enabled) {
                        newData.add(AdEmptyModel())
                    }
                    newData.add(adBlockModel)
                }
            }
            continuation.resume(newData)
        } else {
            continuation.resume(emptyList())
        }
    }
}
