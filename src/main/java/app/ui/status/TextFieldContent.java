/*
 * Stores the arguments of one TextFieldComposables.Text call and repeats that call when invoked as
 * a Function2 with a composer. invoke ignores its second argument, builds the changed value from
 * flags with bit 0 set, and forwards the stored values unchanged, including the long-valued size,
 * spacing and background fields.
 */
package app.ui.status;

import kotlin.Unit;
import androidx.compose.ui.text.font.q_2;
import androidx.compose.ui.text.i0_2;

import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final androidx.compose.ui.b_2 style;
    public final String text;
    public final long fontSize;
    public final long lineHeight;
    public final q_2 fontFamily;
    public final long letterSpacing;
    public final long background;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final i0_2 paragraphStyle;
    /**
     * Only used to derive the changed argument; for example flags 8 is passed to g_2.i as 9.
     */
    public final int flags;
    /**
     * Forwarded as the last argument, after the composer and changed value.
     */
    public final int selectionLimit;

    public TextFieldContent(androidx.compose.ui.h_2 modifier, androidx.compose.ui.b_2 style, String text, long fontSize, long lineHeight, q_2 fontFamily, long letterSpacing, long background, int maxLines, boolean softWrap, int overflow, int minLines, i0_2 paragraphStyle, int flags, int selectionLimit) {
        this.modifier = modifier;
        this.style = style;
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.background = background;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.paragraphStyle = paragraphStyle;
        this.flags = flags;
        this.selectionLimit = selectionLimit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
        int changed = androidx.compose.runtime.g_2.i(this.flags | 1);
        // Values go out in constructor order, except that composer and changed are inserted before
        // selectionLimit.
        TextFieldComposables.Text(modifier, style, text, fontSize, lineHeight, fontFamily, letterSpacing, background, maxLines, softWrap, overflow, minLines, paragraphStyle, composer, changed, selectionLimit);
        return Unit.INSTANCE;
    }
}
