/*
 * Starts order syncing as a suspending call. It looks up a cached installation id and asks the
 * server how many orders are unbound, then leaves PayOrderCallback to resume the coroutine with an
 * error, false or the bind result.
 */
package com.sj.heartlandx.service.manage

import android.text.TextUtils
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.util.AppUtil
import oms.mmc.util.MmkvStore

object PaySyncOrder {


    suspend fun <T>syncOrder(orderId:String?):T?= suspendCancellableCoroutine { continuation: CancellableContinuation<T?> ->
        val context=MainApplication.getInstance()
        val callback=PayOrderCallback(continuation,orderId)

        var installId:String?=null
        if(TextUtils.isEmpty(installId)){
            // The cached id counts only if it was stored for the current version name; otherwise a
            // new installation is registered and its id is used for the query.
            if ((MmkvStore.get("talvavan_pay_version_id") as String) == AppUtil.getVersionName(context)) {
                installId=MmkvStore.get("talvavan_pay_installed_id") as String?
            }

            if(!TextUtils.isEmpty(installId)){
                // 查询installId是否有未绑定订单
                PayHttpApi.queryUnbindCount(context,installId,callback)
            }else{
                // 先注册设备
                PayHttpApi.registerInstallation(context,"syncOrder") { newInstallId ->
                    PayHttpApi.queryUnbindCount(context,newInstallId as String?,callback)
                }
            }
        }else{
            // 查询installId是否有未绑定订单
            PayHttpApi.queryUnbindCount(context,installId,callback)
        }



    }



}
