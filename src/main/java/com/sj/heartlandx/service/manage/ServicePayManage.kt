/*
 * Tracks the services of the logged-in user and brings the account's orders into step on login.
 * updateUser clears userServiceList. It then, on an IO coroutine, syncs this device's orders,
 * binds the web orders, and only after both finish pulls the user's records through
 * asyncPullLoadUserOrder, whose callback handles the reply.
 */
package com.sj.heartlandx.service.manage

import app.logging.AppLogger
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.ServiceModel
import com.velviria.app.core.coroutine.IResult
import kotlinx.coroutines.Dispatchers

/**
 * 功 能：支付与订单管理. The pay points the app sells, the services the logged-in user bought, and
 * the sync of this device's and the web's orders to the account.
 */
object ServicePayManage {

    /** The products the app sells and the service (VIP sign) each one stands for. */
    enum class PayPoint(val productId: String, val serviceName: String) {
        /**
         * Each product id is paired with the service name it stands for.
         */
        DEFAULT_VIP("default_vip", "default"),
        CHAOZHI_VIP("chaozhi_vip", "chaozhi"),
    }

    /** The services bought by the logged-in user. */
    val userServiceList: MutableList<ServiceModel> = ArrayList()

    /** Pulls a user's records with their orders from the pay server into the cache. */
    fun asyncPullLoadUserOrder(entityName: String, userId: String?) {
        val context = MainApplication.getInstance()
        // A null userId reaches the callback as an empty string, while the request itself gets the
        // null.
        PayHttpApi.queryRecords(
            context, "pullLoadUserOrder", AppInfo.getUniqueId2(), userId, entityName, 1, 100,
            UserOrderPullCallback(entityName, userId ?: "", context)
        )
    }

    /**
     * The user changed (login): the services of the last user are dropped, this device's and the
     * web's orders are bound to the new account, then the account's orders are pulled again.
     */
    fun updateUser(userId: String?, userCenterId: String?) {
        // Cleared before the id check, so even a call with a missing id drops the previous user's
        // services.
        userServiceList.clear()
        if (userId.isNullOrEmpty() || userCenterId.isNullOrEmpty()) return
        MainApplication.launch(Dispatchers.IO) {
            // A failure in either step is only logged, and the next step still runs.
            when (val result = syncOrderResult(userCenterId)) {
                is IResult.Success -> SyncSuccessBroadcaster<Boolean>(userCenterId).accept(result.data)
                is IResult.Error -> AppLogger.logError { SyncFailureMessage(result.exception)() }
            }
            when (val result = bindWebOrder(userCenterId)) {
                is IResult.Success -> AppLogger.logDebug { WebSyncEndMessage(result.data)() }
                is IResult.Error -> AppLogger.logError { WebSyncFailureMessage(result.exception)() }
            }
            // Pulls by userId, not userCenterId, under the entity name user.
            asyncPullLoadUserOrder("user", userId)
        }
    }
}
