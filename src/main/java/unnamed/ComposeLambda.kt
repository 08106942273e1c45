@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composer
import com.king.ultraswiperefresh.UltraSwipeHeaderState
import com.velviria.app.core.state.LoadingState
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.service.R
import com.sj.heartlandx.ui.activity.MyPsychologyTestActivity
import androidx.compose.ui.platform.LocalContext

// Two-argument lambda shared by several call sites; kind selects which body runs.
class ComposeLambda(val first: Any?, val kind: Int, val second: Any?, ) : (Any?, Any?) -> Any? {

    /**
     * The argument order differs from the primary constructor because kind comes last here.
     */
    constructor(first: Any?, second: Any?, extra: Int, kind: Int) : this(first, kind, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each kind expects its own captured types. A mismatch throws ClassCastException, and any
        // kind other than 0 and 7 (the rest stand in ComposeLambdaLibraryCases.kt) returns Unit.
        when (kind) {
            0 -> {
                val loadingState = first as LoadingState
                val swipeState = second as com.king.ultraswiperefresh.UltraSwipeRefreshState
                val composer = p1 as Composer

                composer.startReplaceGroup(2121374394)
                // As an expression over the enum, this when must cover all five header states to
                // compile.
                val resId = when (swipeState.headerState) {
                    UltraSwipeHeaderState.PullDownToRefresh -> R.string.usr_pull_down_to_refresh
                    UltraSwipeHeaderState.ReleaseToSecondary -> R.string.usr_release_to_secondary_header
                    UltraSwipeHeaderState.Secondary -> R.string.usr_secondary_header
                    UltraSwipeHeaderState.ReleaseToRefresh -> R.string.usr_release_to_refresh
                    // While refreshing, a false swipeState.isFinishing shows the in-progress text. A true
                    // result shows the error or success text based on loadingState.
                    UltraSwipeHeaderState.Refreshing -> if (!swipeState.isFinishing) {
                        R.string.usr_refreshing
                    } else {
                         // Any loading state other than ERROR counts as success here.
                         if (loadingState == LoadingState.ERROR) {
                            R.string.service_pull_error
                        } else {
                            R.string.service_pull_success
                        }
                    }
                }
                val text = composer.consume(LocalContext).getString(resId)
                composer.endReplaceGroup()
                return  text
            }
            7 -> {
                val data = first as MyPsychologyTestData
                val activity: Activity = second as MyPsychologyTestActivity
                val defaultType = MyPsychologyTestActivity.DEFAULT_TYPE
                val intent = Intent()
                // The result carries only data.id under "extra_result_data". setResult comes
                // before finish so the result is sent when the activity closes.
                intent.putExtra("extra_result_data", data.id)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return Unit
            }
        }
        return Unit
    }
}
