/*
 * Node contract for preview-pass and main-pass key handling; each method returns whether it
 * consumed the event.
 */
package app.input.key

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyInputNode : DelegatableNode {

    fun onPreviewKeyEvent(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
