/*
 * Routes a single-argument callback to one of five actions picked by kind, casting target, payload
 * and the argument to the types that branch needs, so a wrong pairing throws ClassCastException.
 * Kinds 0 and 1 forward results to their view models, and 2 tops the list item whose detail equals
 * payload. Kind 3 saves a picked birthday on a copy of the user info, and any other kind deletes
 * two files.
 */
package com.sj.heartlandx.ui.vm

import android.view.View
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.bean.CommemorateDetailData
import com.sj.heartlandx.service.repository.UserRepository
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref

class CallbackDispatcher(
    val target: Any,
    val kind: Int,
    val payload: Any
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (target as CommemorateEventDealVm).onEditResult(payload as View, arg as String, 1)
            1 -> (target as CommemorateListVm).onTopResult(payload as CommemorateDetailData, arg as String)
            // indexOfFirst gives -1 when no item matches, and a null list value also yields -1.
            2 -> (target as CommemorateTabVm).topEvent(target.listLiveData.value?.indexOfFirst { (it as? app.diary.CommemorateBinder.CommemorateItem)?.detail == payload } ?: -1)
            3 -> {
                val userInfo = target as TalvavanUserInFo
                val vm = payload as UserInformationVm
                val picked = arg as Date
                val clone = userInfo.clone()
                // Date.time is in milliseconds and the birthday is set in seconds, so
                // 1_700_000_000_123 becomes 1_700_000_000.
                clone.setBirthday(picked.time / 1000L)
                UserRepository.markModified(UserRepository.instance, "birthday")
                vm.editUserInfo(clone)
                Unit
            }
            else -> {
                val file = target as File
                val ref = payload as Ref.ObjectRef<*>
                // Each delete has its own try, so a failure on the first file still lets the
                // second be deleted.
                try { file.delete() } catch (e: Throwable) { e.printStackTrace() }
                try { (ref.element as File?)?.delete() } catch (e: Throwable) { e.printStackTrace() }
                Unit
            }
        }
    }
}
