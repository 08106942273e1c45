/*
 * Pairs an annotated text a with a replaceable text b, initially a.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString

class m1_2(val a: AnnotatedString) {
    var b: AnnotatedString = a
}
