/*
 * Packs four unrelated one-argument callbacks into a single function object and picks the
 * behaviour by kind, casting target and the argument to the types that branch expects. Kind 0
 * forwards a mood-record line item to a binder's callback. Kind 1 applies a checked flag to a
 * node. Kind 2 tries to build a text layout result and append it to a list. Any other kind copies
 * a field from a serializer onto a builder. A target or argument of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.diary

import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.text.e0_2
import androidx.compose.ui.text.f0_2
import androidx.compose.ui.text.i0_2
import com.sj.heartlandx.ui.binder.CalendarMoodRecordBinder
import com.sj.heartlandx.ui.binder.CalendarMoodRecordLineBinder
import x.p_2
import x.r_2
import xd.a_2
import app.nav.state.d1_2

/**
 * kind must match the runtime type stored in target, because invoke casts before it checks
 * anything.
 */
class ActionFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val binder = target as CalendarMoodRecordBinder
                val item = p1 as CalendarMoodRecordLineBinder.Item
                // The first callback argument is always null here, and the item goes second.
                binder.callback.invoke(null, item)
                Unit
            }
            1 -> {
                val node = target as p_2
                val checked = p1 as Boolean
                val substitution = node.F
                // When F is null nothing is changed, and the branch returns false instead of true.
                if (substitution != null) {
                    node.B?.invoke(substitution)
                    node.F?.c = checked
                    f_2.f(node).U()
                    f_2.f(node).T()
                    m_2.a(node)
                    true
                } else false
            }
            2 -> {
                val node = target as r_2
                val state = p1 as MutableList<Any?>
                val layoutCache = node.n2()
                val colorProducer = node.v
                // When v is null the colour falls back to z_2.h, and the remaining arguments are
                // passed as fixed values.
                val textStyle = i0_2.d(
                    node.p,
                    if (colorProducer != null) colorProducer.a() else z_2.h,
                    0L,
                    null,
                    0L,
                    null,
                    0,
                    0L,
                    16777214
                )
                val layoutDirection = layoutCache.o
                var textLayoutResult: f0_2? = null
                // A result is built only when o, i, j and n on the cache are all non-null.
                // Otherwise state is left untouched and the branch returns false.
                if (layoutDirection != null) {
                    val density = layoutCache.i
                    if (density != null) {
                        val annotatedStr = androidx.compose.ui.text.b_2(layoutCache.a)
                        if (layoutCache.j != null && layoutCache.n != null) {
                            // Packed constraints with bits 2 to 32 cleared
                            val constraints = layoutCache.p and 0x1fffffffcL.inv()
                            textLayoutResult = f0_2(
                                e0_2(
                                    annotatedStr,
                                    textStyle,
                                    emptyList(),
                                    layoutCache.f,
                                    layoutCache.e,
                                    layoutCache.d,
                                    density,
                                    layoutDirection,
                                    layoutCache.c,
                                    constraints
                                ),
                                androidx.compose.ui.text.h_2(
                                    androidx.compose.ui.text.i_2(
                                        annotatedStr,
                                        textStyle,
                                        emptyList(),
                                        density,
                                        layoutCache.c
                                    ),
                                    constraints,
                                    layoutCache.f,
                                    layoutCache.d
                                ),
                                layoutCache.l
                            )
                        }
                    }
                }
                // The Boolean returned tells the caller whether an entry was appended to state.
                if (textLayoutResult != null) state.add(textLayoutResult)
                textLayoutResult != null
            }
            else -> {
                val serializer = target as d1_2
                val builder = p1 as a_2
                // Like kind 0, this returns Unit; only kinds 1 and 2 return a Boolean.
                builder.b = serializer.b
                Unit
            }
        }
    }
}
