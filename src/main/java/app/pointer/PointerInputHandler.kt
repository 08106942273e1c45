package app.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.input.pointer.PointerEvent

interface PointerInputHandler : DelegatableNode {
    /**
     * Called when there is a pointer event.
     *
     * @param pointerEvent The event and medium that caused the call.
     * @param pass The pass the event is dispatched.
     */
    fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
    )

    /**
     * Called to notify that the pointer input is cancelled.
     *
     */
    fun onCancelPointerInput()
}
