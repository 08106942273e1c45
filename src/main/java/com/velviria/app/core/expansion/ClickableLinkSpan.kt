/*
 * A clickable span that passes its own fixed text to the callback on click and draws in the given
 * colour, without underline or fake bold.
 */
package com.velviria.app.core.expansion

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val callback: (String) -> Unit,
    private val text : String,
    private val color : Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback(text)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        ds.isFakeBoldText = false
    }
}
