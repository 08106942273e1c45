/*
 * Fetches the diary tag data, shows it in a tag dialog, and opens the diary save screen with the
 * mood and reasons the user picks. openMoodRecord runs the request through withIOResultDefault and
 * passes the unwrapped data to showTagDialog. The dialog's callback calls saveDiary, which builds
 * a DiarySaveData and starts DiarySaveActivity. A failed request and an exception from checkData
 * or the dialog both end in the same error handler from vm.
 */
package com.sj.heartlandx.ui.vm

import com.google.android.material.internal.i_2
import androidx.fragment.app.FragmentActivity
import com.velviria.app.core.consumer.checkData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.withIOResultDefault
import com.velviria.app.core.vm.createErrorHandler
import com.sj.heartlandx.bean.DiarySaveData
import com.sj.heartlandx.bean.DiaryTagData
import com.sj.heartlandx.bean.DiaryTagMood
import com.sj.heartlandx.bean.DiaryTagReason
import com.sj.heartlandx.ui.activity.DiarySaveActivity
import com.sj.heartlandx.ui.dialog.DiaryTagDialog
import java.util.Calendar

class CalendarVmOpenMoodRecord1(val vm: CalendarVm, private val fragmentActivity: FragmentActivity, private val date: String?) {

    companion object {
        private fun showTagDialog(
            fragmentActivity: FragmentActivity,
            vm: CalendarVm,
            date: String?,
            it: DiaryTagData
        ) {
            // The callback gets a nullable mood and the chosen reasons, and passes them to
            // saveDiary with the date captured here.
            DiaryTagDialog(
                fragmentActivity,
                it,
                "10",
                null
            ) { mood, list -> saveDiary(date, fragmentActivity, mood, list) }.showWithConfig()
            vm.hideLoading()
        }

        private fun saveDiary(
            date: String?,
            fragmentActivity: FragmentActivity,
            mood: DiaryTagMood?,
            list: List<DiaryTagReason>
        ) {
            // Falls back to today's date when no date was given
            val date = date ?: i_2.x(Calendar.getInstance(), "yyyy-MM-dd")
            DiarySaveData(date).also { data ->
                mood?.key?.toIntOrNull()?.also { data.moodKey = it }
                // If no reasons were chosen, reasonKey stays unset; otherwise reasons with a null
                // key are dropped, so keys ["a", null] give ["a"].
                if (list.isNotEmpty()) {
                    data.reasonKey = list.mapNotNullTo(ArrayList()) { it.key }
                }
                DiarySaveActivity.Launcher.start(fragmentActivity, data)
            }
        }
    }

    suspend fun openMoodRecord() {
        vm.loadDataWithDefault()
        val result = withIOResultDefault {
            CalendarVmOpenMoodRecord1Request().fetchDiaryTag()
        }
        var error: Exception? = null
        when (result) {
            is IResult.Success -> try {
                // checkData can throw, so it sits inside the try and its exception goes to the
                // same handler as request failures.
                showTagDialog(fragmentActivity, vm, date, result.data.checkData())
            } catch (e: Exception) {
                error = e
            }
            is IResult.Error -> error = result.exception
        }
        // The handler is created on every call but is invoked only when an error was recorded.
        val errorHandler = vm.createErrorHandler { }
        error?.let { errorHandler.accept(it) }
    }
}
