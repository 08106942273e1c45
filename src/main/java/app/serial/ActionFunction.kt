/*
 * A single Function1 whose behaviour is picked by mode, fixed at construction. invoke casts target
 * to the type its branch expects. Mode 1 fires a calendar binder's click callback, and mode 4
 * attaches a tracking observer to a navigation entry. Every other mode returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serial

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavBackStackEntry
import app.functions.Function1
import app.tabs2.BindingViewHolder
import app.tabs2.MarkerItemBinder
import app.ui.screen.AutoTrackObserver
import app.ui.screen.ObserverRemover
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

/**
 * 按 mode 分发到对应回调逻辑的多用途函数对象
 */
class ActionFunction(val mode: Int, val target: Any?) :
            Function1<Any?, Any?> {

    /**
     * mode selects the branch, and target and arg are cast to that branch's types, so a mismatch
     * throws ClassCastException. Modes 0, 2, 3 and the triple case (any other mode) stand in
     * ActionFunctionLibraryCases.kt; here they return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            1 -> {
                val binder = target as CalendarCountdownBinder
                binder.onClick.invoke()
                return Unit
            }
            4 -> {
                val entry = target as NavBackStackEntry
                // The route is cut at its first slash, so "detail/{id}" is tracked as "detail",
                // and a null route is tracked as "Unknown".
                var route = entry.destination.route
                if (route == null) {
                    route = "Unknown"
                }
                val slash = route.indexOf("/")
                if (slash != -1) {
                    route = route.substring(0, slash)
                }
                val observer = AutoTrackObserver(route)
                entry.lifecycle.addObserver(observer)
                // Unlike the other branches, this one returns an ObserverRemover built from the
                // entry and its observer instead of Unit.
                return ObserverRemover(entry, observer)
            }
            5 -> {
                return Unit
            }
        }
        return Unit
    }

    /**
     * Ignores binder and holder and fixes mode 5, so invoke on such an instance returns Unit
     * without touching target.
     */
    constructor(binder: MarkerItemBinder, holder: BindingViewHolder, target: Any?) : this(5, target)
}
