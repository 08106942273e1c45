/*
 * Fetches a page of paid orders and publishes it to the orders screen. loadDataBody shows loading,
 * runs fetchOrders on the IO dispatcher and awaits its IResult, which wraps doRequest's page or
 * exception. doRequest sends a signed GET and resumes with the parsed page or an error.
 * loadDataBody then appends or replaces the orders and updates the paging flags.
 */
package com.sj.heartlandx.ui.vm

import uistate.OrdersUiState
import app.home.PayOrderWrapper
import mmc.http.MMCHttp
import app.net.gson.GsonResponseConverter
import app.request.CacheRequestHandler
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.service.bean.MetaPageData
import com.sj.heartlandx.service.bean.PayOrderNewData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun CoroutineScope.loadDataBody(vm: OrdersVm, isRefresh: Boolean, isPull: Boolean) {
	vm.showLoading(loading = isRefresh, silent = isPull)
	val data = async(Dispatchers.IO) { vm.fetchOrders(isRefresh) }.awaitData()
	val allData = ArrayList<PayOrderWrapper>()
	// On a load-more the current orders are kept and the new page appended, so 20 shown plus 10
	// fetched gives 30; a refresh starts from an empty list.
	if (!isRefresh) {
		vm.stateFlow.value.orders?.let { allData.addAll(it) }
	}
	allData.addAll(data.list?.map { PayOrderWrapper(it) } ?: emptyList())
	vm.uiState.value = OrdersUiState(allData)
	val hasMore = data.meta?.hasMore() ?: false
	vm.setSuccess(reset = isRefresh, isPull = isPull, hasMore = hasMore)
}

/**
 * Any Exception from the request becomes IResult.Error, so failures travel as a value.
 */
private suspend fun OrdersVm.fetchOrders(isRefresh: Boolean): IResult<MetaPageData<PayOrderNewData>> =
	try {
		IResult.Success(doRequest(isRefresh))
	} catch (e: Exception) {
		IResult.Error(e)
	}

private suspend fun OrdersVm.doRequest(isRefresh: Boolean): MetaPageData<PayOrderNewData> {
	// The default separator gives "tools, vip".
	val modules = arrayOf("tools", "vip").joinToString()
	val page = nextPageIndex(isRefresh)
	val size: Int = pageSize
	val params = HttpParams().apply {
		put("user_id", ServiceLoginManage.currentUserCenterId())
		put("device_sn", AppInfo.getUniqueId2())
		put("page", page)
		put("size", size)
		put("status", "paid")
		if(!modules.isNullOrEmpty()) put("modules", modules)
	}
	val headers = HttpHeaders().apply {
		put(ApiRepository.getAuthHeaders())
		put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "GET", "/order_app/orders"))
	}
	val request = MMCHttp.get<MetaPageData<PayOrderNewData>>(ApiRepository.API_BASE_URL + "/order_app/orders")
	return suspendCancellableCoroutine { cont: CancellableContinuation<MetaPageData<PayOrderNewData>> ->
		request.params(params)
		request.headers(headers)
		request.converter(GsonResponseConverter(PayOrderPageType().type))
		val strategy = request.adapt()
		// Registered before the response is read, so cancelling the coroutine cancels the running
		// request.
		cont.invokeOnCancellation(CancelCallback(strategy))
		val response = strategy.cacheResponse
		// The response is read inside this block on the caller's thread; if the coroutine was
		// cancelled meanwhile, it is not resumed.
		if (cont.isCompleted || !cont.isActive) return@suspendCancellableCoroutine
		if (response.isSuccessful) cont.resume(response.data)
		else if (response.response?.body != null) { // 从响应体解析错误信息
			val error = HttpErrorUtil.getErrorInfo(response)
			cont.resumeWithException(HttpServerException(error.code, error.msg.orEmpty()))
		} else cont.resumeWithException(response.error ?: UnknownError())
	}
}
