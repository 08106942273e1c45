package app.text.link

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

/**
 * Singleton, so one instance can be shared by every TextView that uses it.
 */
object ClickLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val result = super.onTouchEvent(widget, buffer, event)
        // Only ACTION_UP, so a gesture the superclass did not consume gives the parent one click.
        if (!result && event.action == MotionEvent.ACTION_UP) {
            val parent = widget.parent
            if (parent is ViewGroup) {
                // Touches outside of any link are forwarded as a click to the parent view
                parent.performClick()
            }
        }

        // toggle state
        if (result && event.action == MotionEvent.ACTION_UP) {
            // Selection flips on each consumed release.
            widget.isSelected = !widget.isSelected
        }
        return result
    }
}
