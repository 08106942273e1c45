/*
 * Dispatches on mode to one of four library routines, casting target and arg for each case:
 * filling a sealed class serializer's descriptor, copying a text node's cached layout with its
 * override colour, setting or updating a plain-text node's substitution, and filling a triple
 * serializer's descriptor. Descriptor cases return Unit; the text cases return a Boolean.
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
 * Cases of [ActionFunction] that are kotlinx.serialization and Compose text internals (sealed and
 * triple serializer descriptors, text node layout and substitution): they read members the
 * libraries keep private, which the compiler can't reach from here. Left out of the build for good.
 */
class ActionFunctionLibraryCases(val mode: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * A target or arg of the wrong type for the chosen mode throws ClassCastException at the casts
     * below; nothing is checked beforehand.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 takes the sealed serializer as target and the descriptor builder being
                // filled as arg.
                val serializer = target as SealedClassSerializer<*>
                val builder = arg as ClassSerialDescriptorBuilder
                // Adds one element per subclass, named by its serial name, in the map's iteration
                // order.
                for (entry in serializer.serialName2Serializer.entries) {
                    builder.element(entry.key, (entry.value as KSerializer<*>).descriptor)
                }
                return Unit
            }
            2 -> {
                val node = target as TextAnnotatedStringNode
                val results = arg as MutableList<Any?>
                // layoutOrNull stays null until the node's cache has laid out text; then results
                // gets nothing and the case returns false.
                val layoutResult = node.layoutCache.layoutOrNull
                val copiedResult: TextLayoutResult?
                if (layoutResult != null) {
                    val input = layoutResult.layoutInput
                    // The producer is called here, so the colour is the one current at this
                    // moment; with no producer, Color.Unspecified leaves the style's own colour in
                    // place when merged.
                    val colorProducer = node.overrideColor
                    // Copies the layout input with the node style restyled by the override color.
                    // Returns true only when a cached layout existed and was added to results.
                    val copiedInput = TextLayoutInput(
                        input.text,
                        node.style.merge(color = colorProducer?.invoke() ?: Color.Unspecified),
                        input.placeholders, input.maxLines, input.softWrap, input.overflow, input.density,
                        input.layoutDirection, input.fontFamilyResolver, input.constraints
                    )
                    // Reuses the measured multiParagraph and size; only the input differs, so no
                    // new text measurement takes place.
                    copiedResult = TextLayoutResult(copiedInput, layoutResult.multiParagraph, layoutResult.size)
                    results.add(copiedResult)
                } else {
                    copiedResult = null
                }
                return copiedResult != null
            }
            3 -> {
                val node = target as TextStringSimpleNode
                // Only the plain characters are used; spans and annotations of the AnnotatedString
                // are dropped.
                val substitutionText = (arg as AnnotatedString).text
                val substitution = node.textSubstitution
                if (substitution != null) {
                    // If the text is unchanged, nothing is touched; new text updates the existing
                    // layout cache in place.
                    if (substitutionText != substitution.substitution) {
                        substitution.substitution = substitutionText
                        val layoutCache = substitution.layoutCache
                        // With a null layoutCache only the stored substitution text changes.
                        layoutCache?.update(
                            substitutionText, node.style, node.fontFamilyResolver,
                            node.overflow, node.softWrap, node.maxLines, node.minLines
                        )
                    }
                } else {
                    // The first substitution gets its own layout cache, sharing density with the
                    // main one.
                    val newSubstitution = TextStringSimpleNode.TextSubstitutionValue(node.text, substitutionText)
                    val layoutCache = ParagraphLayoutCache(
                        substitutionText, node.style, node.fontFamilyResolver,
                        node.overflow, node.softWrap, node.maxLines, node.minLines
                    )
                    // Copied once here; the new cache does not follow later density changes of the
                    // main cache by itself.
                    layoutCache.density = node.layoutCache.density
                    newSubstitution.layoutCache = layoutCache
                    node.textSubstitution = newSubstitution
                }
                // All three invalidations run after either branch, even when the text was
                // unchanged, so every call requests semantics, measure and draw passes.
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                return true
            }
            else -> {
                val serializer = target as TripleSerializer<*, *, *>
                val builder = arg as ClassSerialDescriptorBuilder
                // Elements are added in first, second, third order.
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                return Unit
            }
        }
    }
}
