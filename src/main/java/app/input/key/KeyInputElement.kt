/*
 * Modifier element that carries an optional preview callback and an optional key callback into a
 * KeyInputModifierNode. Compose calls create once to build the node with both callbacks set. On
 * later passes it calls update, which overwrites the callbacks in place, so the node survives
 * while its callbacks change.
 */
package app.input.key

import androidx.compose.ui.node.ModifierNodeElement
import app.functions.Function1

class KeyInputElement(
    val onPreviewKeyEvent: Function1<KeyEventWrapper, Boolean>?,
    val onKeyEvent: Function1<KeyEventWrapper, Boolean>?,
) : ModifierNodeElement<KeyInputModifierNode>() {

    override fun create(): KeyInputModifierNode {
        return KeyInputModifierNode().also {
            it.onPreviewKeyEvent = onPreviewKeyEvent
            it.onKeyEvent = onKeyEvent
        }
    }

    override fun update(node: KeyInputModifierNode) {
        node.onPreviewKeyEvent = onPreviewKeyEvent
        node.onKeyEvent = onKeyEvent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyInputElement) return false
        // Callbacks are compared by reference, so a new callback instance makes the elements
        // unequal and leads Compose to call update.
        if (onPreviewKeyEvent !== other.onPreviewKeyEvent) return false
        return onKeyEvent === other.onKeyEvent
    }

    override fun hashCode(): Int {
        return ((onPreviewKeyEvent?.hashCode() ?: 0) * 31 + (onKeyEvent?.hashCode() ?: 0))
    }
}
