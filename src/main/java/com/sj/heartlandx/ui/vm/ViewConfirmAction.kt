package com.sj.heartlandx.ui.vm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.sj.heartlandx.service.manage.ServiceLoginManage

/**
 * Confirm button of the message dialog opened from view. Action 2 (the account page's exit
 * confirmation) logs the user out.
 */
class ViewConfirmAction(val action: Int, val view: View) : (FragmentManager, Bundle) -> Unit {
    override fun invoke(manager: FragmentManager, result: Bundle) {
        ServiceLoginManage.logout(view.context)
    }
}
