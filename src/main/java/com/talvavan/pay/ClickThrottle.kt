/*
 * Composable click throttle. rememberClickHandler remembers one lambda and its last accepted time
 * across recompositions, and the other two functions return that same handler.
 */
package com.talvavan.pay

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A click handler that lets a click through only when it comes more than 700 ms after the last one
 * it let through (the window ClickUtils uses for views), so a double tap does not open a page
 * twice. The latest onClick is always the one called.
 */
@Composable
fun rememberClickHandler(onClick: () -> Unit): () -> Unit {
    val current = rememberUpdatedState(onClick)
    return remember {
        var lastClick = 0L
        val handler: () -> Unit = {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick > 700) {
                // For example, after a click accepted at 1000 ms, a click at 1700 ms is dropped
                // and one at 1701 ms passes. Only accepted clicks move lastClick.
                lastClick = now
                current.value()
            }
        }
        handler
    }
}

@Composable
fun rememberClickAction(onClick: () -> Unit): () -> Unit = rememberClickHandler(onClick)

@Composable
fun rememberSingleClick(onClick: () -> Unit): () -> Unit = rememberClickHandler(onClick)
