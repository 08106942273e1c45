/*
 * One-argument callback that switches on type and works on target. Case 5 asks the target's
 * registry whether p can be saved. Cases 10 and 11 store either substitute text or a showing flag
 * on a text node, then make the same calls on f_2 and m_2. Case 12 and every other type build a
 * label for element index p. Each case casts target and p unchecked, so a mismatch throws
 * ClassCastException. Case 10 keeps one substitution per node and updates its layout cache in
 * place.
 */
package com.sj.heartlandx.ui.dialog

import androidx.compose.ui.node.f_2
import compose.saveable.SaveableStateHolder
import androidx.compose.ui.node.m_2
import androidx.compose.ui.text.b_2
import descriptors.IndexedEntryFormatter
import app.nav.state.IndexedLabelProvider
import text.SelectableTextNode
import text.TextLayoutCache
import text.TextLayoutModifierNode

/**
 * The cases of DialogCallback that are library code (Compose's saveable-state and text-substitution
 * callbacks, kotlinx.serialization's descriptor labels) merged into it by R8. Left out of the build: the real
 * library keeps the members they touch private.
 */
class DialogCallbackLibraryCases(val type: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when (type) {
            5 -> {
                val state = target as SaveableStateHolder
                // A null p throws NullPointerException only when registry is non-null. With a null
                // registry, the ?. call skips p!! entirely.
                val registry = state.registry
                // Without a registry, every value counts as savable.
                registry?.canBeSaved(p!!) ?: true
            }
            10 -> {
                val node = target as TextLayoutModifierNode
                val text = p as b_2
                val oldValue = node.textSubstitution
                // An existing substitution is only rewritten when the text differs, so the same
                // text leaves the cached layout untouched.
                if (oldValue != null) {
                    if (text != oldValue.substitution) {
                        oldValue.substitution = text
                        // The node's current settings are read here and copied onto the cache
                        // below. The cache then follows the node as it is now, not as it was at
                        // the first substitution.
                        val style = node.style
                        val fontFamilyResolver = node.fontFamilyResolver
                        val overflow = node.overflow
                        val softWrap = node.softWrap
                        val maxLines = node.maxLines
                        val minLines = node.minLines
                        val autoSize = node.autoSize
                        val textLayout = oldValue.layoutCache
                        // Every cached measurement is cleared so the next layout is rebuilt from
                        // the new text and the node's current settings.
                        if (textLayout != null) {
                            textLayout.text = text
                            textLayout.updateStyle(style)
                            textLayout.fontFamilyResolver = fontFamilyResolver
                            textLayout.overflow = overflow
                            textLayout.softWrap = softWrap
                            textLayout.maxLines = maxLines
                            textLayout.minLines = minLines
                            // Placeholders are reset to an empty list, matching the cache built in
                            // the first-substitution branch.
                            textLayout.placeholders = emptyList()
                            textLayout.autoSize = autoSize
                            // Shifts earlier entries two bits left and records 2 in the low bits.
                            // For example, 1 (0b01) becomes 6 (0b0110). Bits shifted past 64 are
                            // dropped.
                            textLayout.invalidationHistory = (textLayout.invalidationHistory shl 2) or 2L
                            textLayout.paragraphIntrinsics = null
                            textLayout.cachedLayout = null
                            textLayout.cachedIntrinsicHeight = -1
                            textLayout.cachedIntrinsicWidth = -1
                            textLayout.lastConstraints = null
                        }
                    }
                } else {
                    // On the first substitution, the node's original text is kept alongside the
                    // new one, which gets its own layout cache at the node's current density.
                    val newOldValue = TextLayoutModifierNode.a_2(node.text, text)
                    // Built from the substitute text, with the same node settings the rewrite
                    // branch copies.
                    val newTextLayout = TextLayoutCache(text, node.style, node.fontFamilyResolver, node.overflow, node.softWrap, node.maxLines, node.minLines, emptyList(), node.autoSize)
                    newTextLayout.updateDensity(node.requireLayoutCache().density)
                    newOldValue.layoutCache = newTextLayout
                    // Stored last, so the next call for this node takes the rewrite branch.
                    node.textSubstitution = newOldValue
                }
                // Reached from both branches, including when the text was unchanged and nothing
                // was rewritten.
                f_2.f(node).U()
                f_2.f(node).T()
                m_2.a(node)
                // Case 10 returns true on every path.
                true
            }
            11 -> {
                val node = target as SelectableTextNode
                val showing = p as Boolean
                // Returns false when there is no semantics configuration, and nothing is
                // invalidated then.
                val semanticsConfiguration = node.semanticsConfiguration ?: return false
                // The flag is written and the calls are made even when showing already equals the
                // stored value.
                semanticsConfiguration.showingSubstitution = showing
                f_2.f(node).U()
                f_2.f(node).T()
                m_2.a(node)
                true
            }
            12 -> {
                // For example, index 1 yields the second element name, then a colon and a space,
                // then that element descriptor's serialName().
                val provider = target as IndexedEntryFormatter
                // An index outside elementNames throws IndexOutOfBoundsException.
                val index = p as Int
                "${provider.elementNames[index]}: ${provider.elementDescriptors[index].serialName()}"
            }
            else -> {
                // Any type other than 0 to 12 lands here.
                val provider = target as IndexedLabelProvider
                // Builds the same label as case 12, but takes the descriptor from
                // elementDescriptor(index) instead of indexing elementDescriptors. A p that is not
                // an Int throws.
                val index = p as Int
                "${provider.elementNames[index]}: ${provider.elementDescriptor(index).serialName()}"
            }
        }
    }
}
