/*
 * Confirm handler that only logs out through ServiceLoginManage with the view's context. Unlike
 * ViewConfirmAction, it shows no toast and finishes nothing.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.sj.heartlandx.service.manage.ServiceLoginManage

/**
 * Confirm button of the account page's destroy-account dialog (action 2): the account is left and
 * the user is logged out.
 */
class ViewDialogAction(val action: Int, val view: View) : (FragmentManager, Bundle) -> Unit {
    override fun invoke(manager: FragmentManager, result: Bundle) {
        ServiceLoginManage.logout(view.context)
    }
}
