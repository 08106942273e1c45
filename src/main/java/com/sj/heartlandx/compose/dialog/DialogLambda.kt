/*
 * Holds dialog and index-bar helpers. TitledDialogContent passes the state's message to
 * TitledDialog inside 32 dp side margins. indexBarDragHandler builds a drag callback that maps the
 * pointer's height to an entry of list.
 */
package com.sj.heartlandx.compose.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.dp

/**
 * Titled dialog body with horizontal margins.
 */
@Composable
internal fun TitledDialogContent(
    state: MessageDialogState,
    cancelLabel: String,
    confirmLabel: String,
    onCancelClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    ) {
        TitledDialog(
            state.message,
            cancelLabel,
            confirmLabel,
            onCancelClicked,
            onConfirmClicked
        )
    }
}

/**
 * Drag handler for a vertical index bar: selects the key under the pointer.
 */
internal fun indexBarDragHandler(
    list: List<String>,
    set: Set<String>,
    onPick: (String) -> Unit,
    heightState: State<Int>,
    current: MutableState<String?>,
): (PointerInputChange, Offset) -> Unit = { change, _ ->
    val offsetY = change.position.y
    val h = heightState.value
    val count = list.size

    val index = if (h > 0 && count > 0) {
        (offsetY / h * count).toInt().coerceIn(0, count - 1)
    } else {
        -1
    }

    if (index >= 0 && index < list.size) {
        // Position maps linearly to an index: with h = 520, 26 keys and y = 270, 270 / 520 × 26 =
        // 13.5 gives index 13. Drags above or below the bar clamp to the first or last key, and
        // zero height or an empty list gives -1 and no pick.
        val key = list[index]
        // Keys missing from set are skipped, and current stops onPick from firing again while the
        // pointer stays on the same key.
        if (key in set && current.value != key) {
            current.value = key
            onPick(key)
        }
    }
}
