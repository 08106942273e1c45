/*
 * Turns a lambda that takes the tapped view into a listener and registers it on the receiver
 * through the debounced setter in ClickUtils.
 */
package adapter

import android.view.View
import app.click.ClickUtils

/**
 * Debounced click on this view: action runs with the view, quick repeated taps are dropped.
 */
fun View.click(action: (View) -> Unit) {
    ClickUtils.setDebouncedClickListener(this, View.OnClickListener { action(it) })
}
