/*
 * Draws the decoration box of a text field as a callable object: a Box at the given alignment that
 * shows an optional placeholder and then the inner field. The value and styling are captured when
 * the object is built, and each call of invoke reads them to decide whether the placeholder
 * appears.
 */
package app.ui.status

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Decoration of BasicTextField: the placeholder under the inner text field, both at
 * contentAlignment.
 */
class TextFieldInnerContent(
    val contentAlignment: Alignment,
    val placeholder: String?,
    val value: String,
    val placeholderColor: Color?,
    val textStyle: TextStyle,
    val singleLine: Boolean
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Box(contentAlignment = contentAlignment) {
            val placeholderText = placeholder
            // The placeholder is drawn only while the trimmed value is empty
            if (placeholderText != null && placeholderText.trim().isNotEmpty() && value.trim().isEmpty()) {
                val color = placeholderColor
                // A placeholder of only spaces is also skipped. With no placeholder color set, the
                // text style's color is used.
                androidx.compose.material3.Text(
                    placeholderText,
                    color = color ?: textStyle.color,
                    maxLines = if (!singleLine) Int.MAX_VALUE else 1,
                    style = textStyle
                )
            }
            // This is composed after the placeholder, so the editable text is stacked above it in
            // the Box.
            innerTextField()
        }
    }
}
