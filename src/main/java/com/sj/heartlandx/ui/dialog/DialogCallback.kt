/*
 * Routes one invoke(p) call to one of several unrelated actions, chosen by the type fixed at
 * construction and applied to target. The actions confirm a ConfirmDialog, mark a fragment for
 * refresh, rebuild MineFragment's login state, reload a web view, handle login changes in the
 * application, unlock a Mutex and forward calendar binder clicks. p is read only by the cases that
 * need it.
 */
package com.sj.heartlandx.ui.dialog

import android.content.Intent
import android.os.Bundle
import app.startup.MainApplication
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServicePayManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder
import com.sj.heartlandx.ui.fragment.CommemorateFragment
import com.sj.heartlandx.ui.fragment.MineFragment
import com.sj.heartlandx.ui.fragment.ServiceWebFragment
import com.sj.heartlandx.ui.vm.MineVm
import kotlinx.coroutines.sync.Mutex
import login.session.LoginSession
import state.LoginState

/**
 * One-argument callback whose behaviour is selected by [type] and applied to [target].
 */
class DialogCallback(val type: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Always gives type 6 with lock as target, so invoking the callback unlocks lock; owner is not
     * stored.
     */
    constructor(lock: Mutex, owner: Any?) : this(6, lock)

    /**
     * target, and p where a case reads it, are cast to the type that case expects, so a mismatched
     * pair throws ClassCastException. They return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (type) {
            // Gives the same result as the dialog's confirm button, extra_data set to true.
            0 -> {
                val dialog = target as ConfirmDialog
                val bundle = Bundle()
                bundle.putBoolean("extra_data", true)
                dialog.dismissWithResult(bundle)
                Unit
            }
            1 -> {
                val fragment = target as CommemorateFragment
                val state = p as Int
                // Only p values 1 and 2 set the flag. Any other value leaves refreshPending as it
                // was, and nothing here clears it.
                if (state == 1 || state == 2) {
                    fragment.refreshPending = true
                }
                Unit
            }
            2 -> {
                val fragment = target as MineFragment
                val vmModels = fragment.viewModel
                val stateFlow = vmModels.loginState
                val mLoginModel = stateFlow.value as LoginState
                val userInfo = LoginSession.getInstance().userInfo
                val mMineServiceStatus = mLoginModel.serviceStatus
                // Keeps the previous serviceStatus but takes the user info from the session as it
                // is now, then assigns the new state so observers of loginState see the current
                // user.
                val loginState = LoginState(userInfo, mMineServiceStatus)
                stateFlow.value = loginState
                Unit
            }
            3 -> {
                val fragment = target as ServiceWebFragment
                // Nothing happens when webView is null.
                fragment.webView?.reload()
                Unit
            }
            4 -> {
                val application = target as MainApplication
                val type = p as Int
                // p 1 broadcasts the VIP-change action with FEATURE_EXTRA_IS_LOGIN true and p 2
                // with false. Any other value sends nothing and also skips the sync below.
                if (type == 1) {
                    val intent = Intent().apply {
                        putExtra("FEATURE_EXTRA_IS_LOGIN", true)
                    }

                    FeatureCore.sendBroadcast("FEATURE_ACTION_VIP_CHANGE", intent)
                } else if (type == 2) {
                    val intent = Intent().apply {
                        putExtra("FEATURE_EXTRA_IS_LOGIN", false)
                    }
                    FeatureCore.sendBroadcast("FEATURE_ACTION_VIP_CHANGE", intent)
                }
                // For both login changes, user info is synced again and the picked single and
                // marriage records are reset to their defaults. The user and user-center ids are
                // then passed to ServicePayManage, or nulls when the session has no user.
                if (type == 1 || type == 2) {
                    application.syncUserInfo()

                    ServiceRecordManager.savePickedSingle(ServiceRecordManager.defaultBuddy)
                    ServiceRecordManager.savePickedMarriage(ServiceRecordManager.defaultRecord)

                    ServicePayManage.updateUser(
                        LoginSession.getInstance().userInfo?.getUserId(),
                        LoginSession.getInstance().userInfo?.getUserCenterId()
                    )
                }
                Unit
            }
            6 -> {
                val lock = target as Mutex
                // Unlocks without an owner token. kotlinx Mutex.unlock throws
                // IllegalStateException if the lock is not held.
                lock.unlock(null)
                Unit
            }
            7 -> {
                val binder = target as CalendarCountdownBinder
                binder.onClick.invoke()
                Unit
            }
            8 -> {
                val binder = target as CalendarMonthBinder
                // p must be a CalendarMonthBinder.Item; it is passed on to the binder's fragment
                // function.
                binder.fragment.invoke(p as CalendarMonthBinder.Item)
                Unit
            }
            9 -> {
                val binder = target as CalendarTodayAstrologyBinder
                binder.callback.invoke()
                Unit
            }
            else -> {
                // Types 5 and 10 to 13 are the library's saveable-state, text-node and
                // serialization callbacks that R8 merged into this class; they stand in
                // DialogCallbackLibraryCases.kt (left out of the build, see the README). The app
                // never builds this callback with those types.
                Unit
            }
        }
    }
}
