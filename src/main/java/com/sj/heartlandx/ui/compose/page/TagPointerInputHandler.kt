package com.sj.heartlandx.ui.compose.page

import androidx.compose.animation.core.w0_2
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.runtime.j1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.v_2
import com.sj.heartlandx.compose.dialog.DialogLambda
import com.sj.heartlandx.compose.widget.DatePickerWheelChangeListener

class TagPointerInputHandler(
    val tags: List<String>,
    val selectedTags: Set<String>,
    val onTagClick: Function1<in String, Unit>,
    val selectedIndex: j1_2<Int>,
    val inputText: j1_2<String>
) : PointerInputEventHandler {

    override suspend fun invoke(scope: v_2) {
        // All four handlers share the same inputText state. The two built from the full tag data
        // differ only in their trailing mode (2 and 3). Arguments are positional, so reordering
        // them puts handlers in different slots.
        f0_2.g(
            scope,
            DatePickerWheelChangeListener(
                tags,
                selectedTags,
                onTagClick,
                selectedIndex,
                inputText,
                2
            ),
            ResetFlagAction(
                inputText,
                0
            ),
            w0_2(
                22, inputText
            ),
            DialogLambda(
                tags,
                selectedTags,
                onTagClick,
                selectedIndex,
                inputText,
                3
            )
        )
    }
}
