/*
 * Second step of order syncing: receives the unbound-order count from PayHttpApi.queryUnbindCount
 * and resumes the suspended syncOrder caller. A negative count resumes with AppErrors.requestError
 * and zero resumes with false. A positive count binds the order to an installation id, reusing the
 * stored id when its stored version matches the app version and otherwise registering a new
 * installation first.
 */
package com.sj.heartlandx.service.manage

import android.text.TextUtils
import app.startup.MainApplication
import com.talvavan.pay.CouponLoadCallback
import com.talvavan.pay.http.PayHttpApi
import com.velviria.app.core.exception.AppCoreException
import errors.AppErrors
import kotlinx.coroutines.CancellableContinuation
import oms.mmc.util.AppUtil
import oms.mmc.util.MmkvStore
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PayOrderCallback<T>(
    val continuation: CancellableContinuation<T?>,
    val orderId: String?
) : CouponLoadCallback {


    override fun onResult(result: Any?) {

        val continuation=continuation
        val orderId=orderId
        // A null result counts as -1, which is treated as a failed query.
        val countInt:Int= result as Int? ?: -1
        if(countInt<0){
            val cause: AppCoreException = AppErrors.requestError
            // Each resume is guarded by isActive, so a cancelled caller is not resumed.
            if(continuation.isActive){
                continuation.resumeWithException(cause)
            }
        }else{
            if(0==countInt){
                if (continuation.isActive) {
                    continuation.resume(false as T)
                }
            }else {
                // 绑定订单
                val context = MainApplication.getInstance()
                val bindCallback = CouponLoadCallback { bindResult ->
                    if (continuation.isActive) {
                        continuation.resume(bindResult as T)
                    }
                }
                var installId: String? = null
                if (TextUtils.isEmpty(installId)) {
                    // The stored installation id is used only if it was saved under the current
                    // version name; otherwise a fresh registration runs.
                    if ((MmkvStore.get("talvavan_pay_version_id") as String) == AppUtil.getVersionName(context)) {
                        installId = MmkvStore.get("talvavan_pay_installed_id") as String?
                    }
                    if (!TextUtils.isEmpty(installId)) {
                        PayHttpApi.bindAccount(context, installId, orderId, bindCallback)
                        return
                    }
                    // 先注册设备
                    PayHttpApi.registerInstallation(context, "bindOrder") { newInstallId ->
                        PayHttpApi.bindAccount(context, newInstallId as String?, orderId, bindCallback)
                    }
                    return
                }
                PayHttpApi.bindAccount(context, null, orderId, bindCallback)

            }
        }

    }




}
