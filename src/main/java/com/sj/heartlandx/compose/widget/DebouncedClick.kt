/*
 * composed gives each modified element its own remembered handler, so the debounce time survives
 * recomposition and is not shared between elements.
 */
package com.sj.heartlandx.compose.widget

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.talvavan.pay.rememberClickHandler

/** clickable that drops a repeated tap within 700 ms, see rememberClickHandler. */
fun Modifier.debouncedClick(onClick: () -> Unit): Modifier = composed {
    clickable(onClick = rememberClickHandler(onClick))
}
