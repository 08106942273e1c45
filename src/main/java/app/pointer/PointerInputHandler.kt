package app.pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.e_2
import androidx.compose.ui.spatial.a_2

interface PointerInputHandler : e_2 {
    /**
     * Called when there is a pointer event.
     *
     * @param pointerEvent The event and medium that caused the call.
     * @param pass The pass the event is dispatched.
     */
    fun onPointerEvent(
        pointerEvent: a_2,
        pass: PointerEventPass,
    )

    /**
     * Called to notify that the pointer input is cancelled.
     *
     */
    fun onCancelPointerInput()
}
