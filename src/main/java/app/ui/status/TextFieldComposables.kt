package app.ui.status

import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.p_2
import androidx.compose.foundation.text.d1_2
import androidx.compose.foundation.text.e1_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.i0_2
import androidx.compose.ui.text.input.g0_2
import unit.TextUnitDefaults

fun Text(
    modifier: androidx.compose.ui.h_2,
    alignment: androidx.compose.ui.b_2,
    text: String,
    color: Long,
    fontSize: Long,
    fontWeight: q_2?,
    letterSpacing: Long,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: i0_2,
    composer: i_2,
    changed: Int,
    changed1: Int
) {
    val composer2 = composer.r(-2120665953)
    // The alignment slot at bits 4–6 is set to 0x30 without checking the argument.
    var changed2 = (if ((changed and 0x6) == 0) (if (composer2.T(modifier)) 0x4 else 0x2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or if (composer2.T(text)) 0x100 else 0x80
    }
    if ((changed and 0xC00) == 0) {
        changed2 = changed2 or if (composer2.k(color)) 0x800 else 0x400
    }
    if ((changed and 0x6000) == 0) {
        changed2 = changed2 or if (composer2.k(fontSize)) 0x4000 else 0x2000
    }
    var changed3 = 0x30000 or changed2
    val fontWeightDefault = changed1 and 0x40
    var fontWeight2 = fontWeight
    if (fontWeightDefault != 0) {
        changed3 = 0x1B0000 or changed2
    } else if ((0x180000 and changed) == 0) {
        changed3 = changed3 or if (composer2.T(fontWeight)) 0x100000 else 0x80000
    }
    val changed4 = changed3 or 0x36C00000
    val lineHeightDefault = changed1 and 0x800
    // Both branches keep 0x6. A defaulted lineHeight gives 54 (0x36); otherwise 0x20 or 0x10 is
    // added, giving 0x26 or 0x16.
    val changed5 = if (lineHeightDefault != 0) 54 else 6 or (if (composer2.k(lineHeight)) 0x20 else 0x10)
    val changed6 = changed5 or 0x5B6D80
    var overflow2 = 1
    val alignment2: androidx.compose.ui.b_2
    val style2: i0_2
    var letterSpacing2 = letterSpacing
    var lineHeight2 = lineHeight
    var softWrap2 = softWrap
    var maxLines2 = maxLines
    var minLines2 = minLines
    // Composition runs unless bit 0 is clear and every checked slot has its low bit set in both
    // flag words.
    if (composer2.J(changed4 and 0x1, (changed4 and 0x12492493) != 306783378 || (0x492493 and changed6) != 4793490)) {
        composer2.q()
        val changed7: Int
        // When this is not the first pass, the caller's overflow, style and alignment are kept as
        // passed.
        if ((changed and 0x1) != 0 && !composer2.G()) {
            composer2.A()
            overflow2 = overflow
            style2 = style
            // This clears the slot at bits 22–24 of the second flag word before it is forwarded.
            changed7 = changed6 and 0xFE3FFFFF.toInt()
            alignment2 = alignment
        } else {
            // First composition: fall back to the default values
            if (fontWeightDefault != 0) {
                fontWeight2 = null
            }
            // On this branch letter spacing is always unspecified. A defaulted lineHeight takes
            // that same unspecified value.
            letterSpacing2 = TextUnitDefaults.unspecified
            if (lineHeightDefault != 0) {
                lineHeight2 = letterSpacing2
            }
            style2 = composer2.W(q2_2.a) as i0_2
            changed7 = 0xFE3FFFFF.toInt() and changed6
            alignment2 = androidx.compose.ui.b_2.a_2.e
            maxLines2 = Int.MAX_VALUE
            softWrap2 = true
            minLines2 = 1
        }
        composer2.S()
        val measurePolicy = l_2.d(alignment2, false)
        val compositeKeyHash = composer2.B().hashCode()
        val localMap = composer2.F()
        val materializedModifier = ComposedModifierKt.c(composer2, modifier)
        val factory = ComposeUiNode.Companion.b
        if (composer2.w() == null) {
            n2_2.b()
        }
        composer2.t()
        if (composer2.n()) {
            composer2.y(factory)
        } else {
            composer2.H()
        }
        o_2.n(composer2, measurePolicy, ComposeUiNode.Companion.f)
        o_2.n(composer2, localMap, ComposeUiNode.Companion.e)
        o_2.f(composer2, compositeKeyHash, ComposeUiNode.Companion.g)
        o_2.l(composer2, ComposeUiNode.Companion.h)
        o_2.n(composer2, materializedModifier, ComposeUiNode.Companion.d)
        // The first flag word is repacked into the callee's slot order. For example, text's slot
        // at bits 7–9 moves to bits 1–3 through shr 6 and 0xE, and colour's slot at bits 10–12
        // moves to bits 7–9 through shr 3 and 0x380.
        q2_2.b(text, null, color, null, fontSize, fontWeight2, letterSpacing2, null, null, lineHeight2, overflow2, softWrap2, maxLines2, minLines2, style2, composer2,
            ((changed4 shr 6) and 0xE) or ((changed4 shr 3) and 0x380) or (0xE000 and changed4) or (0x70000 and changed4) or (0x380000 and changed4)
                or (0x1C00000 and changed4) or (0xE000000 and changed4) or (0x70000000 and changed4),
            changed7 and 0x1FFFFFE, 10)
        composer2.R()
    } else {
        composer2.A()
        alignment2 = alignment
        style2 = style
        overflow2 = overflow
    }
    val endRestartGroup = composer2.x()
    // A restart reuses the values resolved here, including defaults, together with the caller's
    // original flag words.
    endRestartGroup?.d = TextRestartLambda(modifier, alignment2, text, color, fontSize, fontWeight2, letterSpacing2, lineHeight2, overflow2, softWrap2, maxLines2, minLines2, style2, changed, changed1)
}

fun BasicTextField(
    modifier: androidx.compose.ui.h_2,
    value: String,
    onValueChange: (String) -> Unit,
    contentAlignment: androidx.compose.ui.d_2,
    enabled: Boolean,
    placeholder: String?,
    placeholderColor: z_2?,
    textStyle: i0_2,
    keyboardOptions: e1_2,
    keyboardActions: d1_2,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: g0_2,
    onTextLayout: (Any?) -> Unit,
    interactionSource: androidx.compose.foundation.interaction.h_2,
    cursorBrush: u_2,
    composer: i_2,
    changed: Int,
    changed1: Int
) {
    val composer2 = composer.r(2142199262)
    // Each argument owns a three-bit slot starting at bit 1. A slot the caller left at zero is
    // filled here, and a nonzero slot is kept as given.
    var changed2 = if ((changed and 6) == 0) (if (composer2.T(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        changed2 = changed2 or if (composer2.T(value)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        changed2 = changed2 or if (composer2.m(onValueChange)) 256 else 128
    }
    if ((changed and 0xC00) == 0) {
        changed2 = changed2 or if (composer2.T(contentAlignment)) 2048 else 1024
    }
    val enabledDefault = changed1 and 0x10
    // A defaulted enabled sets its slot to 0x6000 without checking the argument.
    if (enabledDefault != 0) {
        changed2 = changed2 or 0x6000
    } else if ((changed and 0x6000) == 0) {
        changed2 = changed2 or if (composer2.e(enabled)) 16384 else 8192
    }
    var changed3 = changed2 or 0x30000
    if ((0x180000 and changed) == 0) {
        changed3 = changed3 or if (composer2.T(placeholder)) 1048576 else 524288
    }
    if ((0xC00000 and changed) == 0) {
        changed3 = changed3 or if (composer2.T(placeholderColor)) 8388608 else 4194304
    }
    val changed4 = (if ((0x6000000 and changed) == 0) changed3 or (if (composer2.T(textStyle)) 67108864 else 33554432) else changed3) or 0x30000000
    var enabled2 = enabled
    var maxLines2 = maxLines
    var minLines2 = minLines
    val keyboardOptions2: e1_2
    val keyboardActions2: d1_2
    val visualTransformation2: g0_2
    val onTextLayout2: (Any?) -> Unit
    val interactionSource2: androidx.compose.foundation.interaction.h_2
    val cursorBrush2: u_2
    // The body is composed unless bit 0 is clear and every slot has its low bit set, matching
    // 0x12492492 exactly.
    if (composer2.J(changed4 and 0x1, (0x12492493 and changed4) != 306783378)) {
        composer2.q()
        if ((changed and 0x1) != 0 && !composer2.G()) {
            composer2.A()
            keyboardOptions2 = keyboardOptions
            keyboardActions2 = keyboardActions
            visualTransformation2 = visualTransformation
            onTextLayout2 = onTextLayout
            interactionSource2 = interactionSource
            cursorBrush2 = cursorBrush
        } else {
            // First composition: fall back to the default values
            if (enabledDefault != 0) {
                enabled2 = true
            }
            // On first composition the passed maxLines is ignored. It becomes 1 for a single line
            // and Int.MAX_VALUE otherwise, and minLines becomes 1.
            maxLines2 = if (singleLine) 1 else Int.MAX_VALUE
            var rememberedLayoutCallback = composer2.h()
            val empty = i_2.a_2.a
            // A new callback is built only when the slot holds the empty marker; otherwise the
            // earlier one is reused.
            if (rememberedLayoutCallback == empty) {
                rememberedLayoutCallback = androidx.compose.runtime.snapshots.a_2(6)
                composer2.L(rememberedLayoutCallback)
            }
            onTextLayout2 = rememberedLayoutCallback as (Any?) -> Unit
            val rememberedInteractionSource = composer2.h()
            // The interaction source read from the slot is reused unless it is the empty marker.
            interactionSource2 = (if (rememberedInteractionSource == empty) p_2.a(composer2) else rememberedInteractionSource) as androidx.compose.foundation.interaction.h_2
            val solidBrush = z0_2(z_2.b)
            keyboardOptions2 = e1_2.a
            keyboardActions2 = d1_2.a
            val noTransformation = g0_2.a_2.a
            minLines2 = 1
            cursorBrush2 = solidBrush
            visualTransformation2 = noTransformation
        }
        composer2.S()
        // placeholder, value and colour are captured here, so the decoration reflects the
        // arguments of this pass.
        val decorationBox = androidx.compose.runtime.internal.g_2.c(2117439553,
            TextFieldInnerContent(contentAlignment, placeholder, value, placeholderColor, textStyle, singleLine), composer2)
        val shifted3 = changed4 shr 3
        val shifted9 = changed4 shr 9
        // Slots are shifted into the callee's order. For example, value's slot at bits 4–6 moves
        // to bits 1–3 through shr 3 and 0x7E, and modifier's slot at bits 1–3 moves to bits 7–9
        // through shl 6 and 0x380.
        androidx.compose.foundation.text.o_2.a(value, onValueChange, modifier, enabled2, textStyle, keyboardOptions2, keyboardActions2, singleLine, maxLines2, minLines2,
            visualTransformation2, onTextLayout2, interactionSource2, cursorBrush2, decorationBox, composer2,
            (shifted3 and 0xE000) or ((shifted3 and 0x7E) or ((changed4 shl 6) and 0x380) or (shifted3 and 0x1C00)) or (0x70000 and shifted9)
                or (shifted9 and 0x380000) or 0x6C00000,
            224694)
    } else {
        composer2.A()
        keyboardOptions2 = keyboardOptions
        keyboardActions2 = keyboardActions
        visualTransformation2 = visualTransformation
        interactionSource2 = interactionSource
        cursorBrush2 = cursorBrush
        onTextLayout2 = onTextLayout
    }
    val endRestartGroup = composer2.x()
    // A restart reuses the resolved enabled, line limits and defaults rather than the caller's
    // original arguments.
    endRestartGroup?.d = TextFieldRestartLambda(modifier, value, onValueChange, contentAlignment, enabled2, placeholder, placeholderColor, textStyle,
        keyboardOptions2, keyboardActions2, singleLine, maxLines2, minLines2, visualTransformation2, onTextLayout2, interactionSource2, cursorBrush2, changed, changed1)
}
