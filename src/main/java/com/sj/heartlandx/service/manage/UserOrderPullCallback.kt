/*
 * Receives an asynchronous order pull, caches it through pullLoadUserOrder on an IO coroutine and,
 * for the logged-in "user" entity, rebuilds ServicePayManage.userServiceList from every order's
 * services.
 */
package com.sj.heartlandx.service.manage

import app.startup.MainApplication
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.model.RecordModel
import com.talvavan.pay.model.ResultModel
import kotlinx.coroutines.Dispatchers
import app.logging.AppLogger
import login.session.LoginSession

/**
 * UserOrderPullCallback
 *
 * 异步拉取用户订单结果回调，保存缓存并填充 [ServicePayManage.userServiceList]。
 */
class UserOrderPullCallback(
    val entityName: String,
    val userId: String,
    val scope: MainApplication
) : CouponLoadCallback {

    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val ps = result as ResultModel<RecordModel>?
        val orders = ps?.list ?: arrayListOf<RecordModel>()
        MainApplication.launch(Dispatchers.IO) { pullLoadUserOrder(scope, entityName, userId, orders) }

        // 刷新登录人的记录
        if (entityName == "user") {
            val sessionManager = LoginSession.getInstance()
            // When the user is logged out, loginId is null and never equals userId, so the shared
            // list is left untouched.
            val loginId = if (sessionManager.isLoggedIn()) sessionManager.userInfo.userId else null
            if (userId == loginId) {
                // 提取所有订单中的 ServiceModel
                ServicePayManage.userServiceList.clear()
                orders.forEach { order ->
                    order.getServices()?.getList()?.let { services ->
                        ServicePayManage.userServiceList.addAll(services)
                    }
                }
                AppLogger.logDebug { "refreshLoginUserRecord userId:${userId}" }
            }
        }
    }
}
