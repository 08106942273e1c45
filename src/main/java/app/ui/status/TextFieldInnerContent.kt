package app.ui.status

import androidx.compose.foundation.layout.l_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.i0_2
import kotlin.text.s_2

class TextFieldInnerContent(
    val contentAlignment: androidx.compose.ui.d_2,
    val placeholder: String?,
    val value: String,
    val placeholderColor: z_2?,
    val textStyle: i0_2,
    val singleLine: Boolean
) : ((i_2, Int) -> Unit, i_2, Int) -> Unit {
    @Override
    override fun invoke(innerTextField: (i_2, Int) -> Unit, composer: i_2, changed: Int) {
        var changed2 = changed
        // A zero slot for innerTextField means the caller gave no flag, so bits 1–3 are filled
        // here with 0x4 or 0x2.
        if ((changed and 0x6) == 0) {
            changed2 = changed or if (composer.m(innerTextField)) 0x4 else 0x2
        }
        // Content is emitted unless bit 0 is clear and bits 1 and 4 are both set, as in 0x12.
        if (composer.J(changed2 and 0x1, (changed2 and 0x13) != 0x12)) {
            val measurePolicy = l_2.d(contentAlignment, false)
            val compositeKeyHash = composer.B().hashCode()
            val localMap = composer.F()
            val materializedModifier = ComposedModifierKt.c(composer, androidx.compose.ui.h_2.a_2.a)
            val factory = ComposeUiNode.Companion.b
            if (composer.w() == null) {
                n2_2.b()
            }
            composer.t()
            if (composer.n()) {
                composer.y(factory)
            } else {
                composer.H()
            }
            androidx.compose.runtime.o_2.n(composer, measurePolicy, ComposeUiNode.Companion.f)
            androidx.compose.runtime.o_2.n(composer, localMap, ComposeUiNode.Companion.e)
            androidx.compose.runtime.o_2.f(composer, compositeKeyHash, ComposeUiNode.Companion.g)
            androidx.compose.runtime.o_2.l(composer, ComposeUiNode.Companion.h)
            androidx.compose.runtime.o_2.n(composer, materializedModifier, ComposeUiNode.Companion.d)
            val placeholderText = placeholder
            // The placeholder is drawn only while the trimmed value is empty
            if (placeholderText != null && s_2.K0(placeholderText).toString().length != 0 && s_2.K0(value).toString().length == 0) {
                // Each branch opens a group under its own fixed key, so showing or hiding the
                // placeholder never shares group slots.
                composer.U(-1020675869)
                val color = placeholderColor
                // A null placeholderColor falls back to the text style's colour. The placeholder
                // gets one line when singleLine is set, otherwise unlimited lines.
                q2_2.b(placeholderText, null, if (color != null) color.a else textStyle.b(), null, 0L, null, 0L, null, null, 0L, 0, false,
                    if (!singleLine) Int.MAX_VALUE else 0x1, 0, textStyle, composer, 0, 0, 114682)
            } else {
                composer.U(-1023430777)
            }
            composer.K()
            // Only the innerTextField slot, bits 1–3, is forwarded.
            innerTextField.invoke(composer, changed2 and 0xe)
            composer.R()
        } else {
            composer.A()
        }
    }
}
