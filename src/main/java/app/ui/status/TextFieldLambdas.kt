package app.ui.status

import androidx.compose.foundation.text.selection.v_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.sj.heartlandx.ui.compose.activity.ComposeLambda
import com.sj.heartlandx.ui.compose.activity.PageLambda

/**
 * As object properties, each lambda instance is created once and shared by every caller.
 */
object TextFieldLambdas {
    val TextFieldLambda1 = ComposableLambdaImpl(v_2(3), 1400033770, false)
    val TextFieldLambda2 = ComposableLambdaImpl(PageLambda(2), 1253985231, false)
    val TextFieldLambda3 = ComposableLambdaImpl(ComposeLambda(3), -36113623, false)
}
