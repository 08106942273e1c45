/*
 * Handles a payment activity result as a (resultCode, data) function, and acts only on RESULT_OK
 * with a non-null intent and pay_status 2. The order JSON in the extras becomes ServiceModel
 * entries through the ServicePayManage.PayPoint product mapping. The entries are saved on an IO
 * coroutine and, for the "user" entity, appended to the shared ServicePayManage.userServiceList.
 * Whether or not an order was parsed, the handler then reloads remote VIP state and resets and
 * reloads the VipIntroVm it was given.
 */
package com.sj.heartlandx.service.manage

import com.google.gson.JsonObject
import android.app.Activity
import android.content.Intent
import app.startup.MainApplication
import com.google.gson.JsonSyntaxException
import com.talvavan.pay.http.GsonUtil
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.ServiceModel
import com.velviria.app.core.expansion.GsonHelper
import com.sj.heartlandx.ui.vm.VipIntroVm
import kotlinx.coroutines.Dispatchers
import app.logging.AppLogger
import login.session.LoginSession
import app.home.VipIntroUiState

/**
 * PayResultHandler
 *
 * 处理支付结果回调，构建并保存订单信息，随后刷新会员状态。
 */
class PayResultHandler(
    val payParams: PayParams,
    val callback: VipIntroVm
) : (Int?, Intent?) -> Unit {

    override fun invoke(resultCode: Int?, data: Intent?) {
        // Any other result code, a null intent or a status other than 2 is ignored entirely,
        // including the VIP refresh.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val status = data.getIntExtra("pay_status", 0)
            if (status == 2) {
                // 支付成功，尝试从 Extras 中解析 JSON 形式的订单
                val payOrderJson = data.getStringExtra("pay_order_data")
                // A missing or malformed pay_order_data leaves the model null, so no services are
                // built; only JsonSyntaxException is caught.
                var payOrderModel: PayOrderModel? = null
                try {
                    payOrderModel = GsonUtil.fromJson(payOrderJson, PayOrderModel::class.java) as PayOrderModel?
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
                payOrderModel?.let { model ->
                    val appContext = MainApplication.getInstance()
                    val serviceList = mutableListOf<ServiceModel>()
                    model.getProducts()?.getList()?.forEach { product ->
                        val point = ServicePayManage.PayPoint.entries.firstOrNull { it.productId == product.id }
                        val mt = point?.serviceName
                        if (mt.isNullOrEmpty()) {
                            // 支付点未定义：放弃保存本单，重新拉取订单
                            AppLogger.logError { "支付点未定义: orderId:${model.getOrderId()} productId:${product.id} serviceName:null" }
                            AppLogger.logError { "orderId:${model.getOrderId()}" }
                            ServicePayManage.asyncPullLoadUserOrder(payParams.entityName, ServiceLoginManage.currentUserCenterId())
                            // return@let leaves the whole let block. One unmapped product
                            // therefore drops the entire order, including products already
                            // converted, and nothing is saved, though the VIP refresh below still
                            // runs.
                            return@let
                        }
                        val sm = ServiceModel().apply {
                            orderId = model.getOrderId()
                            name = mt
                            title = product.name
                            amount = product.amount.toString()
                            val paramsJson = product.pivot.params
                            // params is null when the pivot JSON is empty or fails to parse.
                            params = (if (paramsJson.isNullOrEmpty()) null else try {
                                GsonHelper.fromJson<JsonObject>(paramsJson, JsonObjectType().type)
                            } catch (e: Exception) { e.printStackTrace(); null }) as JsonObject?
                        }
                        serviceList.add(sm)
                    }
                    // 保存数据到数据库
                    val sp = payParams
                    // Saving runs on Dispatchers.IO and is not awaited, so the in-memory list
                    // below is updated before the database write finishes.
                    MainApplication.launch(Dispatchers.IO) { saveOrderToDb(appContext, sp, serviceList) }
                    if (sp.entityName == "user") {
                        // This is the same list that UserOrderPullCallback clears and refills.
                        ServicePayManage.userServiceList.addAll(serviceList)
                        AppLogger.logDebug { "orderId:${model.getOrderId()} services saved" }
                    }
                }
                // Runs after every successful payment status, even when no order was saved.
                ServiceLoginManage.loadRemoteVipState(ServiceLoginManage.currentUserCenterId())
                val vm = callback
                val s = LoginSession.getInstance().userInfo
                // The UI state is reset to the current nickname, or null when there is no user
                // info, before loadData runs.
                vm.stateFlow.value = VipIntroUiState(s?.nickName)
                vm.loadData()
            }
        }
    }
}
