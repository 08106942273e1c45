/*
 * Captures every argument of one TextFieldComposables.BasicTextField call so the call can be
 * repeated later as a Function2 taking a composer. The constructor only stores the nineteen
 * values. invoke casts its first argument to the composer type, ignores the second, derives a
 * fresh changed value from flags, and passes everything back in the original order. Nothing is
 * mutated, so invoking it more than once repeats the same call with the same inputs.
 */
package app.ui.status;

import androidx.compose.foundation.text.d1_2;
import androidx.compose.foundation.text.e1_2;
import androidx.compose.ui.graphics.u_2;
import androidx.compose.ui.graphics.z_2;
import androidx.compose.ui.text.i0_2;
import androidx.compose.ui.text.input.g0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldContent implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final String text;
    /**
     * onTextChanged and onClick share type Function1, so mixing them up still compiles.
     */
    public final Function1 onTextChanged;
    public final androidx.compose.ui.d_2 alignment;
    public final boolean readOnly;//:Z
    public final String hint;
    public final z_2 color;
    public final i0_2 textStyle;
    public final e1_2 leadingContent;
    public final d1_2 colors;
    public final boolean enabled;//:Z
    public final int minLines;//:I
    public final int maxLines;//:I
    public final g0_2 visualTransformation;
    public final Function1 onClick;
    public final androidx.compose.foundation.interaction.h_2 interactionSource;
    public final u_2 cursorBrush;
    /**
     * Raw value from which invoke derives the changed argument; it is never passed on directly.
     */
    public final int flags;//:I
    /**
     * Passed through unchanged as the last argument of BasicTextField.
     */
    public final int bits;//:I

    public BasicTextFieldContent(androidx.compose.ui.h_2 modifier, String text, Function1 onTextChanged, androidx.compose.ui.d_2 alignment, boolean readOnly, String hint, z_2 color, i0_2 textStyle, e1_2 leadingContent, d1_2 colors, boolean enabled, int minLines, int maxLines, g0_2 visualTransformation, Function1 onClick, androidx.compose.foundation.interaction.h_2 interactionSource, u_2 cursorBrush, int flags, int bits) {
        this.modifier = modifier;
        this.text = text;
        this.onTextChanged = onTextChanged;
        this.alignment = alignment;
        this.readOnly = readOnly;
        this.hint = hint;
        this.color = color;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.colors = colors;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.flags = flags;
        this.bits = bits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        // Bit 0 is forced on before g_2.i runs, so flags 6 becomes 7 and flags 7 stays 7.
        int changed = androidx.compose.runtime.g_2.i(this.flags | 1);
        // changedArg is not read; only the stored flags decide the changed value.
        TextFieldComposables.BasicTextField(modifier, this.text, this.onTextChanged, alignment, readOnly, hint, color, textStyle, this.leadingContent, colors, enabled, minLines, maxLines, visualTransformation, this.onClick, interactionSource, cursorBrush, composer, changed, bits);
        return Unit.INSTANCE;
    }
}
