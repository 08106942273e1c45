/*
 * Backs a VIP intro screen. loadData fetches the user's active VIP states and saves them, then
 * fetches the intro configuration. It picks either a new-purchase or a renewal product, prices
 * that product, and publishes one VipIntroUiState through stateFlow. The three network steps run
 * on Dispatchers.IO, but each is awaited before the next one starts, because the product choice
 * depends on the earlier results. purchase builds PayParams for a single product and hands them to
 * the pay launcher along with a PayResultHandler tied to this view model.
 */
package com.sj.heartlandx.ui.vm

import android.app.Activity
import app.startup.MainApplication
import com.sj.heartlandx.service.manage.ChannelUtils
import com.google.gson.JsonObject
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.compose.vm.ComposeViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.consumer.awaitBaseDataForHttpOrNull
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.expansion.formatDecimal
import com.velviria.app.core.expansion.getFragmentActivity
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.VipIntroData
import com.sj.heartlandx.service.bean.VipStateData
import com.sj.heartlandx.service.manage.PayInfoCallback
import com.sj.heartlandx.service.manage.PayResultHandler
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import com.tencent.mmkv.MMKV
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import login.session.LoginSession
import oms.mmc.util.LogUtil
import app.home.VipIntroUiState

class VipIntroVm : ComposeViewModel() {
    /**
     * Starts with only the nickname from the current session; every other field keeps
     * VipIntroUiState's defaults until loadData succeeds.
     */
    internal val stateFlow = MutableStateFlow(VipIntroUiState(LoginSession.getInstance().userInfo?.nickName))
    /**
     * The UI reads this read-only view; writes go through stateFlow, which only code in this
     * module can reach.
     */
    val publicState = stateFlow.asStateFlow()

    fun loadData() {
        // Throwables that escape the job go to defaultErrorConsumer, so a failing step skips both
        // the state update and showRefreshSuccess at the end.
        doUIJob(CoroutineExceptionHandler { _, t -> defaultErrorConsumer().accept(t) }) {
            showLoading()
            // Read once and used both as the user_id query value and as the key for saveVipStates,
            // so the saved states match the user that was queried.
            val userCenterId = ServiceLoginManage.currentUserCenterId()
            val vipStateDeferred = async(Dispatchers.IO) {
                try {
                    val headers = HttpHeaders()
                    // The signature covers host, method and path, so these must stay identical to
                    // the URL requested below.
                    headers.put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "GET", "/vip/user/new/find/v2"))
                    headers.put(ApiRepository.commonHeaders())
                    val params = HttpParams()
                    params.put("v3_app_id", "YOUR_APP_ID")
                    params.put("status", "effect")
                    params.put("user_id", userCenterId)
                    val request = MMCHttp.get<BaseData<List<VipStateData>>>(
                        ApiRepository.API_BASE_URL + "/vip/user/new/find/v2"
                    )
                    // call.execute() blocks this IO thread; invokeOnCancellation cancels the HTTP
                    // call if the coroutine is cancelled while it waits.
                    val vipStateResult = suspendCancellableCoroutine<BaseData<List<VipStateData>>> { continuation ->
                        request.params(params)
                        request.headers(headers)
                        val type = VipStateListToken().type
                        request.converter(GsonResponseConverter<BaseData<List<VipStateData>>>(type))
                        val call = request.adapt()
                        continuation.invokeOnCancellation { call.cancel() }
                        val response = call.execute()
                        // If the coroutine was cancelled while execute ran, the continuation is
                        // not resumed.
                        if (!continuation.isCompleted && continuation.isActive) {
                            if (response.isSuccessful) {
                                continuation.resume(response.body())
                            } else if (response.rawResponse?.body != null) {
                                // the server answered with an error body
                                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                                // The error body is decoded into a server code and message; a
                                // missing message becomes an empty string.
                                continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                            } else {
                                // With no body at all, the call's own exception is reported, or
                                // UnknownError if it has none.
                                continuation.resumeWithException(response.exception ?: UnknownError())
                            }
                        }
                    }
                    // Failures are returned as IResult.Error rather than thrown out of async, so
                    // the await helper decides how to report them.
                    IResult.Success(vipStateResult)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            // Awaited before the intro request is even created, so the requests run strictly in
            // sequence. vipStates is nullable and is passed to saveVipStates as it is.
            val vipStates = vipStateDeferred.awaitBaseDataForHttpOrNull("200")
            // save
            ServiceLoginManage.saveVipStates(userCenterId, vipStates)

            val vipIntroDeferred = async(Dispatchers.IO) {
                try {
                    // Unlike the state request, this one carries no signature, no common headers
                    // and no parameters.
                    val headers = HttpHeaders()
                    val params = HttpParams()
                    val request = MMCHttp.get<BaseData<VipIntroData>>(
                        ApiRepository.API_BASE_URL + "/live/vip/common/intro"
                    )
                    // Same blocking-call bridge as the state request; only the URL, the type token
                    // and the result type differ.
                    val vipIntroResult = suspendCancellableCoroutine<BaseData<VipIntroData>> { continuation ->
                        request.params(params)
                        request.headers(headers)
                        val type = VipIntroDataToken().type
                        request.converter(GsonResponseConverter<BaseData<VipIntroData>>(type))
                        val call = request.adapt()
                        continuation.invokeOnCancellation { call.cancel() }
                        val response = call.execute()
                        if (!continuation.isCompleted && continuation.isActive) {
                            if (response.isSuccessful) {
                                continuation.resume(response.body())
                            } else if (response.rawResponse?.body != null) {
                                // the server answered with an error body
                                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                                continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                            } else {
                                continuation.resumeWithException(response.exception ?: UnknownError())
                            }
                        }
                    }
                    IResult.Success(vipIntroResult)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            // This result is used without a null check, so chaozhi is read from it directly.
            val vipIntroData = vipIntroDeferred.awaitBaseData()
            // A user counts as renewing when any saved state has sign "chaozhi"; if there is no
            // such state, or the list is null, renewVip is null and the new-purchase productId is
            // used.
            val renewVip = vipStates?.firstOrNull { it.sign == "chaozhi" }
            val introData = vipIntroData.chaozhi
            // 续费
            val productId = if (renewVip == null) introData.productId else introData.renewProductId
            // A null product id is sent as an empty string instead of skipping the lookup.
            val infoDeferred1 = async(Dispatchers.IO) {
                try {
                    IResult.Success(
                        ApiRepository.getPointProductInfo(MainApplication.getInstance(), productId ?: "")
                    )
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val pointData = infoDeferred1.awaitData()
            // The price is spread over 12 months: an amount of 99 gives 8.25, formatted to two
            // places as "8.25" before formatDecimal is applied.
            val month = pointData.amount / 12F
            val perMonthUnitPrice = String.format("%.2f", month)
            val priceStart = "每月仅需¥${perMonthUnitPrice.formatDecimal()}"
            // The state is replaced as a whole, and the nickname is read again so a login change
            // since construction shows up.
            stateFlow.value = VipIntroUiState(
                nickname = LoginSession.getInstance().userInfo?.nickName,
                vipStatus = renewVip,
                introData = introData,
                amount = pointData.amount,
                originalAmount = pointData.originAmount,
                formatBubble = priceStart,
            )
            showRefreshSuccess()
        }
    }


    /**
     * Starts checkout for one product; if activity or productId is null, nothing happens.
     */
    fun purchase(activity: Activity?, productId: String?) {
        if (productId != null && activity != null) {
            val userCenterId = ServiceLoginManage.currentUserCenterId()
            val product = PayParams.Products().also {
                it.id = productId
            }
            val json = JsonObject()
            // The user center id is attached to the product only when it is present and non-empty;
            // otherwise the parameters object stays empty.
            if (!userCenterId.isNullOrEmpty()) {
                json.addProperty("user_center_id", userCenterId)
            }
            product.parameters = json
            val chaBankPayParams = PayParams.genPayParams(
                MainApplication.getInstance(),
                "YOUR_APP_ID", "vip", "user",
                RecordModel(), listOf(product)
            )
            chaBankPayParams.couponAppId = "YOUR_COUPON_APP_ID"
            // With a coupon app id the checkout offers coupons, as WebBridge.v3Pay hands it on.
            chaBankPayParams.isUseCoupon = true
            // All the params above are built before this check; if no FragmentActivity can be
            // found, the purchase is dropped without notice.
            val fragmentActivity = activity.getFragmentActivity() ?: return
            chaBankPayParams.adhibitionId = "YOUR_APP_ID"
            if (LogUtil.DEBUG) {
                // Only in debug builds: a flag in the multi-process kv_base store forces a charge
                // of 0.01.
                val kvConfig = MMKV.mmkvWithID("kv_base", MMKV.MULTI_PROCESS_MODE)
                if (kvConfig?.decodeBool("is_debug_price", false) == true) {
                    chaBankPayParams.customAmount = 0.01f
                }
            }
            // Without a logged-in user, these ids keep whatever genPayParams set.
            LoginSession.getInstance().userInfo?.let {
                chaBankPayParams.userId = it.userId
                chaBankPayParams.lingjiUserId = it.userCenterId
            }
            // A missing user counts as non-VIP. VIPs get the "VIP" price type unless one is
            // already set; for others an existing "VIP" type is cleared. Both branches hide the
            // VIP intro.
            val isVip = LoginSession.getInstance().userInfo?.isVip ?: false
            if (isVip) {
                if (chaBankPayParams.priceType.isNullOrEmpty()) {
                    chaBankPayParams.priceType = "VIP"
                }
                chaBankPayParams.isShowVipIntro = false
            } else {
                if ("VIP" == chaBankPayParams.priceType) {
                    chaBankPayParams.priceType = null
                }
                chaBankPayParams.isShowVipIntro = false
            }
            // The channel goes through a static setter, so it applies beyond this one PayParams
            // instance.
            val channelName = ChannelUtils.getChannel()
            if (!channelName.isNullOrEmpty()) {
                PayParams.setChannelName(channelName)
            }
            // A callback that is already set is kept; only a missing one is replaced with the
            // default.
            if (chaBankPayParams.payInfoCallback == null) {
                chaBankPayParams.payInfoCallback = PayInfoCallback()
            }
            // The result handler receives the same params object and this view model.
            PayParams.startPayLauncher(
                fragmentActivity,
                chaBankPayParams,
                PayResultHandler(chaBankPayParams, this@VipIntroVm)
            )
        }
    }
}
