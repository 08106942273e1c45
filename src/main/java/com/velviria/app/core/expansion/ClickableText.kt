package com.velviria.app.core.expansion

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.text.link.ClickLinkMovementMethod

fun AppCompatTextView.setClickableText(
    text: String?,
    clickableStr : Array<String>,
    callback: (String) -> Unit,
){
    // Clears the old text first because addClickableText appends.
    setText("")
    addClickableText(text, Color.BLACK, clickableStr, callback)
}

fun TextView.addClickableText(
    text: String?,
    @ColorInt
    clickableColor : Int,
    clickText : Array<String>,
    callback: (String) -> Unit,
){
    // Null text leaves the view untouched.
    text?: return
    // ClickableSpan only reacts to clicks when a MovementMethod is set
    highlightColor = Color.TRANSPARENT
    movementMethod = ClickLinkMovementMethod
    val spannableBuilder = SpannableStringBuilder(text)
    // Phrases are matched independently, so overlapping phrases from different entries each get
    // their own span.
    clickText.forEach {
        // Every occurrence gets a span. Each search starts at the end of the previous match, so
        // "a-b-a" with phrase "a" gets spans at 0..1 and 4..5.
        var index = text.indexOf(it, 0)
        while (index != -1) {
            val start = index
            val end = index + it.length
            spannableBuilder.setSpan(
                ClickableLinkSpan(callback, it, clickableColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = text.indexOf(it, (index + it.length))
        }
    }
    // Appends rather than replaces, so any existing text stays before the new spans.
    append(spannableBuilder)
}

/**
 * Appends array[0], the sentence textContent with its separator, and makes each later entry of
 * array a link in it; callback gets the clicked text and its index in array.
 */
fun TextView.appendClickableSpans(
    textContent: String,
    @ColorInt color: Int,
    array: Array<String>,
    callback: (String, Int) -> Unit,
) {
    addClickableText(array[0], color, array.copyOfRange(1, array.size)) { callback(it, array.indexOf(it)) }
}
