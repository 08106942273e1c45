package app.input

import androidx.compose.ui.node.e_2

/**
 * Adds no members of its own; it only marks nodes by type.
 */
interface RotaryInputNode : e_2
