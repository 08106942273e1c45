/*
 * Moves the cursor to the end when an edit replaces the whole text. onTextChanged records whether
 * it did, and afterTextChanged, which runs after it, reads that flag.
 */
package app.adapter

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

/**
 * 文本被整体设置后，把光标移到字符串最后
 */
class SelectionEndWatcher : TextWatcher {
    var appending = false   // true = 整段文本被替换，需要修正光标

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Setting "abc" over any text gives start 0, count 3 and length 3, so the flag is true.
        // Typing "d" after "abc" gives start 3, so it is false.
        appending = start == 0 && (s?.length ?: 0) == count
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && appending) {
            Selection.setSelection(editable, editable.length)
        }
    }
}
