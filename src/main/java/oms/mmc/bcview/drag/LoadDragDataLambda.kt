/*
 * Handles an ad response for a drag view. It stores the response's list in the view, plus a
 * mutable copy in dataList. Both stay null when the model, its data or its list is null.
 */
package oms.mmc.bcview.drag

import config.BCDragConfig
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

private class LoadDragDataLambda(private val view: BCDragView, private val config: BCDragConfig) :
    (BCModel?) -> Unit {

    override fun invoke(model: BCModel?) {
        val bcData = model?.data
        val list = bcData?.list
        view.list=(list)
        val views=view.list
        view.dataList=(views?.toMutableList())
        val lists:List<BCData>?=view.list
        val dataLists:List<BCData>?=view.dataList
    }
}
