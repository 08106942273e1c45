/*
 * Adapts a View.OnClickListener to a Kotlin (View) -> Any? function: each call forwards the view
 * to onClick and returns Unit.
 */
package app.adapter

import android.view.View

/**
 * Hands a click on to the bound View.OnClickListener; ViewUtils.setOnClickAction wraps it in the
 * debounced listener. type is carried but not read.
 */
class ViewClickAction(val click: View.OnClickListener, val type: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        click.onClick(view)
        return Unit
    }
}
