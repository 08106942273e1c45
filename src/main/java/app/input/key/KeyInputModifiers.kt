/*
 * Extension functions that append a KeyInputElement to a modifier chain; each fills one callback
 * slot and leaves the other null.
 */
package app.input.key

import androidx.compose.ui.Modifier
import app.functions.Function1

fun Modifier.onPreviewKeyEvent(onEvent: Function1<KeyEventWrapper, Boolean>): Modifier {
    return then(KeyInputElement(onPreviewKeyEvent = onEvent, onKeyEvent = null))
}

fun Modifier.onKeyEvent(onEvent: Function1<KeyEventWrapper, Boolean>): Modifier {
    return then(KeyInputElement(onPreviewKeyEvent = null, onKeyEvent = onEvent))
}
