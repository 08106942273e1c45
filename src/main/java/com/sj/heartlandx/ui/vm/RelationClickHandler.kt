/*
 * Gives the view model a list of relation categories and then opens a picker to change the buddy's
 * relation. If the view model has no categories yet, it shows a loading dialog and fetches them
 * once, on the IO dispatcher, from the relationships endpoint. That request carries auth headers
 * and signed headers. The categories are cached on the view model, so later clicks skip the
 * network. The picker receives the current pick and the options, and its result is written back to
 * the view model through onRelationPicked.
 */
package com.sj.heartlandx.ui.vm

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.talvavan.pay.http.PayHttpApi
import app.net.gson.GsonResponseConverter
import com.lzy.okgo.OkGo
import com.lzy.okgo.adapter.Call
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.RelationCateData
import com.sj.heartlandx.bean.RelationData
import com.sj.heartlandx.bean.RelationshipsData
import com.sj.heartlandx.service.repository.ApiRepository
import com.sj.heartlandx.ui.dialog.ServicePickerDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RelationClickHandler(private val vm: BuddyEditVm, private val view: View) {

    /**
     * The function is an extension on CoroutineScope, so async and coroutineContext use the
     * caller's scope, and the loading dialog is given that scope's Job.
     */
    suspend fun CoroutineScope.execute() {
        // A fetch happens only when the cache is null or empty. If the server returns an empty
        // list, the cache stays empty and the next click fetches again.
        if (vm.relationCates.isNullOrEmpty()) {
            vm.showLoadingDialog(coroutineContext[Job], true)
            // Every exception, including failures resumed below, is caught and returned as
            // IResult.Error. The deferred therefore completes normally, and awaitData decides how
            // an Error is handled.
            val deferred = async<IResult<RelationshipsData>>(Dispatchers.IO) {
                try {
                    val params = HttpParams()
                    val headers = HttpHeaders()
                    headers.put(ApiRepository.getAuthHeaders())

                    // The signature is computed over the host, the method and the path. The path
                    // must match the one in the URL built below.
                    headers.put(
                        PayHttpApi.signHeaders(
                            ApiRepository.API_HOST,
                            "GET",
                            "/order_app/record_v2/relationships"
                        )
                    )

                    val request = OkGo.get<RelationshipsData>(
                        ApiRepository.API_BASE_URL + "/order_app/record_v2/relationships"
                    )

                    // Runs the call synchronously and resumes with its body or its error.
                    val data = suspendCancellableCoroutine<RelationshipsData> { cont ->
                        request.params(params)
                        request.headers(headers)
                        // The anonymous subclass keeps the generic argument at runtime, so the
                        // converter can build RelationshipsData.
                        val type = object : TypeToken<RelationshipsData>() {}.type
                        request.converter(GsonResponseConverter<RelationshipsData>(type))
                        val call = request.adapt()
                        // The cancel hook is registered before the blocking execute, so cancelling
                        // the coroutine while the call is in flight also cancels the call.
                        cont.invokeOnCancellation { (call as Call<RelationshipsData>).cancel() }
                        val response = (call as Call<RelationshipsData>).execute()
                        // Once the coroutine is cancelled, it has already resumed with a
                        // cancellation, so no result is delivered here.
                        if (!cont.isCancelled && cont.isActive) {
                            if (response.isSuccessful()) {
                                cont.resumeWith(Result.success(response.data))
                            } else if (response.response?.body != null) {
                                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                                cont.resumeWith(
                                    Result.failure(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                                )
                            } else {
                                // If there is no body, the transport error is used, or
                                // UnknownError when none was recorded.
                                cont.resumeWith(Result.failure(response.error ?: UnknownError()))
                            }
                        }
                    }
                    IResult.Success(data)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val data = deferred.awaitData()
            // The result is copied into a new ArrayList, and a null list becomes empty.
            vm.relationCates = ArrayList<RelationCateData>().apply { addAll(data.list.orEmpty()) }
            vm.hideLoading()
        }

        // This second check covers both an empty fetch result and an empty cache.
        if (vm.relationCates.isNullOrEmpty()) {
            "暂无选项数据".showToast()
            return
        }

        // The picker receives the current job id as the preselected item and the cached categories
        // as its options, which are non-null after the check above.
        ServicePickerDialog().apply {
            arguments = Bundle().also {
                it.putString(
                    "extra_picked_data",
                    vm.stateFlow.value.job.value?.id
                )

                it.putParcelableArrayList(
                    "extra_picked_options",
                    vm.relationCates!!
                )
            }

            // The dialog is anchored to the handler's view, and its result bundle is passed to
            // onRelationPicked.
            BaseCoreDialog.showInViewWithResult(this, this@RelationClickHandler.view) { owner, bundle ->
                onRelationPicked(vm, owner, bundle)
            }
        }

    }

    companion object {
        /**
         * Stores the relation picked in the dialog.
         */
        fun onRelationPicked(
            vm: BuddyEditVm,
            owner: DialogFragment,
            bundle: Bundle?
        ) {
            // A null bundle or a missing entry gives null, and the state is left unchanged.
            val data = bundle?.let {
                BundleCompat.getParcelable(it, "extra_picked_data", RelationData::class.java)
            }

            if (data != null)
                // The pick is written to state2, while the current id was read from stateFlow.
                vm.state2.value.job.value = data
        }
    }
}
