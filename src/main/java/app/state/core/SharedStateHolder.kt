package app.state.core

import androidx.compose.runtime.w2_2
import app.convert.AppShapeFactory

object SharedStateHolder {
    @JvmField
    val sharedState = w2_2<Any?>(AppShapeFactory(21))
}
