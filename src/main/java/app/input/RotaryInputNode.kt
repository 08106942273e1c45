/*
 * A marker node type that adds no members to Compose's DelegatableNode.
 */
package app.input

import androidx.compose.ui.node.DelegatableNode

interface RotaryInputNode : DelegatableNode
