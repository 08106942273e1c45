/*
 * Holds three composable lambda instances, each built once with a fixed key and tracked set to
 * false.
 */
package app.ui.status

import androidx.compose.runtime.internal.composableLambdaInstance
import com.sj.heartlandx.ui.compose.activity.ComposeLambda
import com.sj.heartlandx.ui.compose.activity.PageLambda

object TextFieldLambdas {
    val TextFieldLambda1 = composableLambdaInstance(1400033770, false, LoadingStatusContent())
    val TextFieldLambda2 = composableLambdaInstance(1253985231, false, PageLambda(2))
    val TextFieldLambda3 = composableLambdaInstance(-36113623, false, ComposeLambda(3))
}
