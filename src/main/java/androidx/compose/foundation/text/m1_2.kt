package androidx.compose.foundation.text

import androidx.compose.ui.text.b_2

class m1_2(val a: b_2) {
    /**
     * b starts as a and can be replaced later; a keeps the first value.
     */
    var b: b_2 = a
}
