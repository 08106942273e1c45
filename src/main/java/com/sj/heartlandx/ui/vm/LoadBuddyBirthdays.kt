/*
 * Fetches the current user's buddy records from the order-record list endpoint in one GET and
 * reduces their birthdays to a set of month-day strings for the calendar view model. A blank
 * user-center id short-circuits to an empty set. Otherwise the request is built with params, auth
 * headers and signed headers, adapted to a CacheRequestHandler and bridged into the coroutine
 * through suspendCancellableCoroutine. Exceptions thrown along the way, including the
 * HttpServerException the bridge raises, come back as IResult.Error.
 */
package com.sj.heartlandx.ui.vm

import app.net.gson.GsonResponseConverter
import app.request.CacheRequestHandler
import com.google.android.material.internal.i_2
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.talvavan.pay.http.PayHttpApi
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.MetaPageData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import kotlinx.coroutines.suspendCancellableCoroutine
import mmc.http.MMCHttp
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun CalendarVm.loadBuddyBirthdays(): IResult<Set<String>> {
    return try {
        // A null or blank id skips the network entirely and yields Success of an empty set.
        val buddyId = ServiceLoginManage.currentUserCenterId()
        if (buddyId.isNullOrBlank()) {
            emptySet<String>()
        } else {
            val data = suspendCancellableCoroutine<MetaPageData<BuddyData>> {
                val param = HttpParams()
                param.put("device_sn", AppInfo.getUniqueId2())
                param.put("user_id", buddyId)
                param.put("page", 1)
                // Page 1 with per_page set to Short.MAX_VALUE, which is 32767, asks for up to
                // 32767 records in a single page, so no further pages are requested.
                param.put("per_page", Short.MAX_VALUE.toInt())

                val head = HttpHeaders()
                head.put(ApiRepository.getAuthHeaders())
                // The signature is built from the same host, method and path as the URL below, so
                // a change to the endpoint path has to be made in both places.
                head.put(
                    PayHttpApi.signHeaders(
                        ApiRepository.API_HOST,
                        "GET",
                        "/order_app/record_v2/list"
                    )
                )

                val request =
                    MMCHttp.get<MetaPageData<BuddyData>>(ApiRepository.API_BASE_URL + "/order_app/record_v2/list")
                        .params(param)
                        .headers(head)
                        .converter(GsonResponseConverter(BuddyDataType().type))
                        .adapt()

                request as CacheRequestHandler<MetaPageData<BuddyData>>
                it.invokeOnCancellation { request.cancel() }
                val respond = request.cacheResponse
                if (!it.isCancelled && it.isActive) {
                    if (respond.isSuccessful) {
                        it.resume(respond.data)
                    } else {
                        if (respond.response?.body != null) {
                            val info = HttpErrorUtil.getErrorInfo(respond)
                            it.resumeWithException(HttpServerException(info.code, info.msg ?: ""))
                        } else {
                            it.resumeWithException(respond.error ?: UnknownError())
                        }
                    }
                }
            }

            // Records with a null birthday, or for which either conversion yields null, are
            // dropped, and toSet merges duplicates, so 199003151200 and 198503150800 both give a
            // single 03-15 entry.
            data.list?.mapNotNull {
                // birthday 格式 yyyyMMddHHmm，转为 MM-dd
                it.getBirthday()?.let { birthday -> i_2.J(birthday, "yyyyMMddHHmm") }
                    ?.let { date -> i_2.w("MM-dd", date) }
            }?.toSet() ?: emptySet()
        }.let {
            IResult.Success(it)
        }
    } catch (e: Exception) {
        IResult.Error(e)
    }
}
