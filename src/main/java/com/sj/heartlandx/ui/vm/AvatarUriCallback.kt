/*
 * Turns a picked image Uri into an avatar upload. Only a file-scheme Uri with a path is accepted.
 * uploadAvatar then runs in a view-model job, and CallbackDispatcher receives the completion
 * cause.
 */
package com.sj.heartlandx.ui.vm

import android.net.Uri
import android.view.View
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.service.repository.ApiRepository
import java.io.File
import kotlin.jvm.internal.Ref

class AvatarUriCallback(private val viewModel: UserInformationVm, private val userInfo: TalvavanUserInFo, private val view: View) : Function1<Uri?, Unit> {
  override fun invoke(imgUri: Uri?) {
    // A null Uri throws here, before any event is reported.
    imgUri as Uri
    ApiRepository.reportEvent("file")
    if (imgUri.scheme != "file") throw IllegalArgumentException("Uri lacks 'file' scheme: $imgUri")
    val uriAsFile = imgUri.path ?: throw IllegalArgumentException("Uri path is null: $imgUri")
    val fileParam = File(uriAsFile)
    // Starts empty, and the same holder is passed first to uploadAvatar and later to
    // CallbackDispatcher.
    val headImgUrl = Ref.ObjectRef<File?>()
    viewModel.doUIJob(UserInformationCoroutineErrorHandler(viewModel)) { with(viewModel) { uploadAvatar(view, fileParam, userInfo, headImgUrl) } }.invokeOnCompletion { CallbackDispatcher(fileParam,4,headImgUrl)(it) }
  }
}
