package com.sj.heartlandx.ui.compose.page

import androidx.compose.animation.core.w0_2
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.sj.heartlandx.compose.widget.DatePickerWheelChangeListener

class TagPointerInputHandler(
    val tags: List<String>,
    val selectedTags: Set<String>,
    val onTagClick: Function1<in String, Unit>,
    val selectedIndex: MutableState<Int>,
    val inputText: MutableState<String>
) : PointerInputEventHandler {

    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        // All four handlers share the same inputText state. The drag start and each drag step
        // pick the letter under the pointer the same way; end and cancel clear it.
        val pick = DatePickerWheelChangeListener(
                tags,
                selectedTags,
                onTagClick,
                selectedIndex,
                inputText,
                2
            )
        detectDragGestures(
            { pick(it) },
            ResetFlagAction(
                inputText,
                0
            ) as () -> Unit,
            { w0_2(
                22, inputText
            ).invoke() },
            { change, _ -> pick(change.position) }
        )
    }
}
