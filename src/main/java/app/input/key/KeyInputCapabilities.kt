/*
 * Node contract exposing whether key input can take focus and whether it is enabled.
 */
package app.input.key

import androidx.compose.ui.node.DelegatableNode

interface KeyInputCapabilities : DelegatableNode {

    val isKeyInputFocusable: Boolean

    val isKeyInputEnabled: Boolean
}
