/*
 * Backs the user profile screen by loading, editing and saving the signed-in user's information
 * and publishing it through userInfoLiveData. Each network call runs in an IO-dispatched async
 * block whose outcome is wrapped in IResult and unwrapped by awaitData or awaitBaseData. loadData
 * and editUserInfo both save the raw response together with its parsed form into LoginSession
 * before updating the LiveData. uploadAvatar compresses the picked image, uploads it to the media
 * host with auth and signed headers, and passes a clone carrying the returned URL to editUserInfo.
 * The update goes through the same save-and-publish path as a normal profile edit.
 */
package com.sj.heartlandx.ui.vm

import account.GetUserInfoService
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.net.gson.GsonResponseConverter
import app.request.CacheRequestHandler
import app.startup.MainApplication
import com.google.gson.reflect.TypeToken
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.consumer.awaitBaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.velviria.talvavan.login.http.LoginJsonParser
import com.sj.heartlandx.R
import com.sj.heartlandx.service.bean.OssData
import com.sj.heartlandx.service.bean.PickerPair
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import compress.FileImageSource
import compress.ImageCompressor
import compress.ImageSource
import errors.AppErrors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import login.session.LoginSession
import mmc.http.MMCHttp
import java.io.File

class UserInformationVm : LoadingViewModel() {
    /**
     * Written by loadData and editUserInfo, so observers receive the profile after each successful
     * load or edit.
     */
    val userInfoLiveData = MutableLiveData<TalvavanUserInFo>()

    /**
     * The gender codes are the strings "1" for man and "0" for woman, each paired with its
     * localized label.
     */
    val genderPairs = arrayListOf(
        PickerPair("1", getStringRes(R.string.service_man)),
        PickerPair("0", getStringRes(R.string.service_woman))
    )

    fun loadData() {
        doUIJob(ExceptionHandler()) {
            showLoading()
            // Exceptions are caught and wrapped in IResult.Error, so a failure reaches the caller
            // through awaitData instead of escaping the async block on its own.
            val data = async(Dispatchers.IO) {
                try {
                    val accessToken = LoginSession.getInstance().accessToken
                    // Suspends until the callback that was given the continuation resumes it with
                    // the raw user-info response string.
                    val result = suspendCancellableCoroutine<String> {
                        GetUserInfoService.requestData(accessToken, DataParseCallback(it))
                    }
                    // A response that cannot be parsed becomes a DATA_ERROR copy that carries the
                    // localized user-information error message.
                    val parseUserInfo = LoginJsonParser.parseUserInfo(result)
                        ?: throw (AppErrors.DATA_ERROR.copy(message = getStringRes(R.string.app_user_information_error)))
                    // The raw string and the parsed object are saved together, so the session
                    // holds both forms of the same response.
                    LoginSession.getInstance()
                        .saveUser(MainApplication.getInstance(), result, parseUserInfo)
                    IResult.Success(parseUserInfo)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.awaitData()
            userInfoLiveData.value = data
            showRefreshSuccess()
        }
    }

    /**
     * Sends any exception not caught inside a doUIJob coroutine to the view model's default error
     * consumer.
     */
    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            defaultErrorConsumer().accept(exception)
        }
    }

    /**
     * Defined as an extension on CoroutineScope so that async runs in the caller's scope. The
     * compressed file is stored in the caller's Ref holder, which lets the caller reach that file
     * after this method returns.
     */
    internal suspend fun CoroutineScope.uploadAvatar(
        view: View,
        tempFile: File,
        userInfo: TalvavanUserInFo,
        compressFile: Ref.ObjectRef<File?>
    ) {
        loadDataWithDefault(coroutineContext[Job])
        // Compress the picked image; on any failure the original file is uploaded instead
        compressFile.element = withContext(Dispatchers.IO) {
            val context = view.context
            try {
                val sources = ArrayList<ImageSource>()
                sources.add(FileImageSource(tempFile))
                val compressor = ImageCompressor()
                compressor.targetDir = tempFile.parent
                compressor.ignoreBySize = 500
                Handler(Looper.getMainLooper(), compressor)
                val results = ArrayList<File>()
                // Each source is compressed in order and then removed from the list; only the
                // first result is used.
                val iterator = sources.iterator()
                while (iterator.hasNext()) {
                    val source = iterator.next()
                    // The finally block closes the source even when compress throws.
                    val file = try {
                        compressor.compress(context, source)
                    } finally {
                        source.close()
                    }
                    results.add(file)
                    iterator.remove()
                }
                // If there are no results, this gives null, and the upload falls back to the
                // original file.
                results.getOrNull(0)
            } catch (e: Throwable) {
                null
            }
        }
        val response = async(Dispatchers.IO) {
            try {
                val fileType = compressFile.element ?: tempFile
                val params = HttpParams().also { it.put("file", fileType) }
                val headers = HttpHeaders().also {
                    it.put(ApiRepository.getAuthHeaders())
                    // The signature covers the host, the method and the path, which must match the
                    // POST to /app/image below.
                    it.put(PayHttpApi.signHeaders(ApiRepository.MEDIA_HOST, "POST", "/app/image"))
                }
                val request = MMCHttp.post<BaseData<OssData>>("${ApiRepository.MEDIA_BASE_URL}/app/image")
                val data = suspendCancellableCoroutine<BaseData<OssData>> {
                    request.params(params)
                    request.headers(headers)
                    request.converter(GsonResponseConverter<BaseData<OssData>>(object :
                        TypeToken<BaseData<OssData>>() {}.type))
                    val cacheResponse = request.adapt()
                    // The handler is registered before the blocking execute, so cancelling the
                    // coroutine while it waits cancels the HTTP call.
                    it.invokeOnCancellation(CancelCallOnFailure(cacheResponse))
                    val result = cacheResponse.execute()
                    // The continuation is resumed only while it is still active, so a cancelled
                    // continuation is never resumed.
                    if (!it.isCancelled && it.isActive) {
                        if (result.isSuccessful()) {
                            it.resume(result.body())
                        } else if (result.rawResponse?.body != null) {
                            // The server answered with an error body
                            val errorInfo = HttpErrorUtil.getErrorInfo(result)
                            it.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
                        } else {
                            // With no response body, the transport exception is rethrown, or
                            // UnknownError if none was recorded.
                            it.resumeWithException(result.exception ?: UnknownError())
                        }
                    }
                }
                IResult.Success(data)
            } catch (e: Exception) {
                IResult.Error(e)
            }
        }.awaitBaseData()

        // The avatar is set on a clone, and the passed userInfo object has its avatar left
        // unchanged.
        val localUserInfo = userInfo.clone().also { it.avatar = response.url }
        ApiRepository.reportEvent("avatar")
        editUserInfo(localUserInfo)
    }

    /**
     * Saves the edited profile to the server; errors go to UserInformationErrorHandler instead of
     * the default ExceptionHandler.
     */
    internal fun editUserInfo(newUserInfo: TalvavanUserInFo, onSuccess: (() -> Unit)? = null) {
        doUIJob(UserInformationErrorHandler(this@UserInformationVm)) {
            loadDataWithDefault(coroutineContext[Job])
            val data = async(Dispatchers.IO) {
                try {
                    val accessToken = LoginSession.getInstance().accessToken
                    // This localized message is handed to updateUserInfo for use when the update
                    // fails.
                    val message = getStringRes(R.string.app_user_information_modify_error)
                    val updateUserInfo =
                        ApiRepository.updateUserInfo(accessToken, newUserInfo, message)
                    IResult.Success(updateUserInfo)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }.awaitData()
            hideLoading()
            // The server returns the updated raw user JSON, which is parsed and saved the same way
            // as in loadData.
            val parseUserInfo =
                LoginJsonParser.parseUserInfo(data)
            LoginSession.getInstance()
                .saveUser(MainApplication.getInstance(), data, parseUserInfo)
            userInfoLiveData.value = parseUserInfo
            showToast(getStringRes(R.string.app_user_information_modify_success))
            // After the session is saved, ServiceLoginManage is notified with action code 4.
            ServiceLoginManage.sendLoginAction(
                MainApplication.getInstance(),
                4
            )
            // onSuccess runs last, only after the save, the LiveData update, the toast and the
            // login notification have all happened.
            onSuccess?.invoke()
        }
    }
}
