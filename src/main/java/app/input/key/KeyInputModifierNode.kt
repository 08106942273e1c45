/*
 * Node holding the two key callbacks set by KeyInputElement; each incoming KeyEvent is wrapped in
 * a new KeyEventWrapper and passed to the matching callback.
 */
package app.input.key

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import app.functions.Function1

class KeyInputModifierNode : Modifier.Node(), KeyInputNode {
    var onPreviewKeyEvent: Function1<KeyEventWrapper, Boolean>? = null
    var onKeyEvent: Function1<KeyEventWrapper, Boolean>? = null

    override fun onKeyEvent(event: KeyEvent): Boolean {
        // With no callback set, the event is reported as not consumed (false).
        return onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
        return onPreviewKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
    }
}
