/*
 * Opens a resource's action on click: for every type, the clicked View's context and data.action
 * go to NavigationHelper, and a non-View argument fails the cast.
 */
package com.sj.heartlandx.ui.fragment

import android.view.View
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.service.manage.NavigationHelper

class ResourceClickHandler(
    private val data: CommonResourceData,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view = p1 as View
        when(type) {
            0 -> NavigationHelper.handleActionContent(view.context, data.action)

            else -> NavigationHelper.handleActionContent(view.context, data.action)
        }
    }
}
