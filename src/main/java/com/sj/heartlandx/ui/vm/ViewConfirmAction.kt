/*
 * Confirm handler that logs out with the view's context, shows a string resource as a toast, and
 * finishes the FragmentActivity found from that context.
 */
package com.sj.heartlandx.ui.vm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.velviria.app.core.expansion.showToastRes

/**
 * Confirm button of the message dialog opened from view. Action 2 (the account page's exit
 * confirmation) logs the user out.
 */
class ViewConfirmAction(val action: Int, val view: View) : (FragmentManager, Bundle) -> Unit {
    override fun invoke(manager: FragmentManager, result: Bundle) {
        ServiceLoginManage.logout(view.context)
        // As the web page's logout does: say so, and leave the account page for the logged-out app.
        com.sj.heartlandx.R.string.service_alreay_exit_login.showToastRes()
        // Null when the context leads to no FragmentActivity; nothing is finished then.
        com.velviria.app.core.expansion.ContextExpansion.findFragmentActivity(view.context)?.finish()
    }
}
