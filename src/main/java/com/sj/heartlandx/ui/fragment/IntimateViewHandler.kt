/*
 * Handles three callbacks on the intimate screen by construction type. They ask the view model to
 * show tags with no item, put a month into the date view, and require login before
 * StartActivityAction runs.
 */
package com.sj.heartlandx.ui.fragment

import com.google.android.material.internal.i_2
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.StartActivityAction
import ui.binding.FragmentIntimateBinding

class IntimateViewHandler(
    private val fragment: IntimateFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                fragment.viewModel.showTag(isOnlyRequestData = false, null)
            }
            1 -> {
                (fragment.binding as FragmentIntimateBinding).dateView.text = (p1 as String?)?.let {
                    val date = i_2.J(it, "yyyy-MM")
                    if (date != null) {
                        i_2.w("yyyy年MM月", date)
                    } else {
                        null
                    }
                }
            }
            else -> {
                val activity = fragment.requireActivity()
                ServiceLoginManage.requireLogin(activity, true, StartActivityAction(activity, 0))
            }
        }
    }
}
