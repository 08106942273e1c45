package app.serial

import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.text.e0_2
import androidx.compose.ui.text.f0_2
import androidx.compose.ui.text.i0_2
import androidx.navigation.NavBackStackEntry
import app.functions.Function1
import app.nav.state.TripleSerializer
import app.serial.descriptors.ClassSerialDescriptorBuilder
import app.tabs2.BindingViewHolder
import app.tabs2.MarkerItemBinder
import app.ui.screen.AutoTrackObserver
import app.ui.screen.ObserverRemover
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import textnode.LayoutCache
import textnode.SimpleTextNode
import textnode.StyledTextNode

/**
 * 按 mode 分发到对应回调逻辑的多用途函数对象
 */
class ActionFunction(val mode: Int, val target: Any?) :
            Function1<Any?, Any?> {

    /**
     * mode selects the branch, and target and arg are cast to that branch's types, so a mismatch
     * throws ClassCastException. Any mode outside 0 to 5 is handled as the triple case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val serializer = target as SealedClassSerializer<*>
                val builder = arg as ClassSerialDescriptorBuilder
                // Adds one element per subclass, named by its serial name, in the map's iteration
                // order.
                for (entry in serializer.serializersByName.entries) {
                    builder.element(entry.key as String, (entry.value as FullSerializer<*>).descriptor)
                }
                return Unit
            }
            1 -> {
                val binder = target as CalendarCountdownBinder
                binder.onClick.invoke()
                return Unit
            }
            2 -> {
                val node = target as StyledTextNode
                val results = arg as MutableList<Any?>
                val layoutResult = node.layoutCache().layoutResult
                val copiedResult: f0_2?
                if (layoutResult != null) {
                    val input = layoutResult.a
                    val colorProducer = node.overrideColor
                    // Copies the layout input with the node style restyled by the override color.
                    // Returns true only when a cached layout existed and was added to results.
                    val copiedInput = e0_2(
                        input.a,
                        i0_2.d(node.style, colorProducer?.a() ?: z_2.h, 0L, null, 0L, null, 0, 0L, 16777214),
                        input.c, input.d, input.e, input.f, input.g, input.h, input.i, input.j
                    )
                    copiedResult = f0_2(copiedInput, layoutResult.b, layoutResult.c)
                    results.add(copiedResult)
                } else {
                    copiedResult = null
                }
                return copiedResult != null
            }
            3 -> {
                val node = target as SimpleTextNode
                val substitutionText = (arg as androidx.compose.ui.text.b_2).b
                val substitution = node.substitution
                if (substitution != null) {
                    // If the text is unchanged, nothing is touched; new text updates the existing
                    // layout cache in place.
                    if (substitutionText != substitution.substitution) {
                        substitution.substitution = substitutionText
                        val layoutCache = substitution.layoutCache
                        if (layoutCache != null) {
                            val style = node.style
                            val fontFamilyResolver = node.fontFamilyResolver
                            val overflow = node.overflow
                            val softWrap = node.softWrap
                            val maxLines = node.maxLines
                            val minLines = node.minLines
                            layoutCache.text = substitutionText
                            layoutCache.style = style
                            layoutCache.fontFamilyResolver = fontFamilyResolver
                            layoutCache.overflow = overflow
                            layoutCache.softWrap = softWrap
                            layoutCache.maxLines = maxLines
                            layoutCache.minLines = minLines
                            layoutCache.stateBits = layoutCache.stateBits shl 2 or 2L
                            layoutCache.invalidate()
                        }
                    }
                } else {
                    // The first substitution gets its own layout cache, sharing density with the
                    // main one.
                    val newSubstitution = SimpleTextNode.Substitution(node.text, substitutionText)
                    val layoutCache = LayoutCache(
                        substitutionText, node.style, node.fontFamilyResolver,
                        node.overflow, node.softWrap, node.maxLines, node.minLines
                    )
                    layoutCache.setDensity(node.layoutCache().density)
                    newSubstitution.layoutCache = layoutCache
                    node.substitution = newSubstitution
                }
                androidx.compose.ui.node.f_2.f(node).U()
                androidx.compose.ui.node.f_2.f(node).T()
                m_2.a(node)
                return true
            }
            4 -> {
                val entry = target as NavBackStackEntry
                var route = entry.b.g
                if (route == null) {
                    route = "Unknown"
                }
                // Keeps only the route before the first slash, e.g. "detail/{id}" becomes
                // "detail". A null route becomes "Unknown".
                val slash = route.indexOf("/")
                if (slash != -1) {
                    route = route.substring(0, slash)
                }
                val observer = AutoTrackObserver(route)
                entry.h.a(observer)
                // Each call adds a new observer, and the returned ObserverRemover carries both the
                // entry and that observer.
                return ObserverRemover(entry, observer)
            }
            5 -> {
                return Unit
            }
            else -> {
                val serializer = target as TripleSerializer
                val builder = arg as ClassSerialDescriptorBuilder
                // Elements are added in first, second, third order.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                return Unit
            }
        }
    }

    /**
     * binder and holder are ignored; this constructor always builds the no-op mode 5.
     */
    constructor(binder: MarkerItemBinder, holder: BindingViewHolder, target: Any?) : this(5, target)
}
