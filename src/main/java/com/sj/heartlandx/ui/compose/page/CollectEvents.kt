package com.sj.heartlandx.ui.compose.page

import com.velviria.app.compose.vm.ComposeViewModel

/**
 * Events from this model's flow go to a PageEventHandler bound to the same model.
 */
suspend fun collectEvents(model : ComposeViewModel) {
    model.eventFlow.a(
        androidx.compose.foundation.text.input.internal.selection.h_2(1, PageEventHandler(0, model))
    )
}
