/*
 * Sets underline and strike-through on the text paint from two flags.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle

class DecorationSpan(
    private val underline: Boolean,
    private val strikeThrough: Boolean,
) : CharacterStyle() {
    /** Overwrites default implementation to add underline and strike-through. */
    override fun updateDrawState(drawState: TextPaint) {
        // The flags are assigned, not combined, so a false flag turns that decoration off even if
        // the paint already had it.
        drawState.isUnderlineText = underline
        drawState.isStrikeThruText = strikeThrough
    }
}
