/*
 * Composable lambda that renders TextButton from stored text, color, font family, underline flag,
 * size, line height, letter spacing and click handler. Two captured flag words decide how the call
 * is made: changedBits is adjusted before it is forwarded, and defaultBits is passed as is.
 */
package com.sj.heartlandx.compose.widget;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextLabelInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final long textColor;
    public final androidx.compose.ui.text.font.q_2 fontFamily;
    public final boolean underline;
    /**
     * fontSize, lineHeight and letterSpacing are held as long values and forwarded without
     * conversion.
     */
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final Function0 onClick;
    public final int changedBits;
    /**
     * Passed unchanged as the last argument to TextButton, unlike changedBits, which is altered
     * first.
     */
    public final int defaultBits;

    public TextLabelInvoker(androidx.compose.ui.Modifier modifier, String text, long textColor, androidx.compose.ui.text.font.q_2 fontFamily, boolean underline, long fontSize, long lineHeight, long letterSpacing, Function0 onClick, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.fontFamily = fontFamily;
        this.underline = underline;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // Force the lowest changed bit so the recomposed call re-evaluates its arguments
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // Argument order follows the constructor, with the Composer and the derived flags inserted
        // before defaultBits.
        WidgetsKt.TextButton(this.modifier, this.text, this.textColor, this.fontFamily, this.underline, this.fontSize, this.lineHeight, this.letterSpacing, this.onClick, composer, updatedChanged, this.defaultBits);
        return Unit.INSTANCE;
    }
}
