/*
 * Suspends while collecting the model's event flow, handing each event to one shared page event
 * handler.
 */
package com.sj.heartlandx.ui.compose.page

import com.velviria.app.compose.vm.ComposeViewModel

suspend fun collectEvents(model : ComposeViewModel) {
    val handler = PageEventHandler(0, model)
    model.eventFlow.collect { handler(it) }
}
