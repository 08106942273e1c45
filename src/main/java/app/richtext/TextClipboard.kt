/*
 * Turns an annotated text value into clipboard data. For each range in annotated.c, the set fields
 * of its spanStyle are written as tag-then-value pairs through one shared ParcelEncoder. The bytes
 * are then Base64-encoded and attached over that range as an Annotation on a SpannableString of
 * annotated.b. Text with no ranges is copied as plain text.
 */
package app.richtext

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.compose.ui.platform.i0_2
import androidx.compose.ui.text.b_2
import androidx.compose.ui.text.z_2
import app.encoding.ParcelEncoder
import e1.n_2

object TextClipboard {
    fun toClipData(annotated: b_2?): i0_2? {
        // A null input gives a null result.
        annotated ?: return null

        val annotations = annotated.c.orEmpty()

        // Without ranges, the plain text is used unchanged and no Annotation spans are added.
        val text: CharSequence = if (annotations.isNotEmpty()) {
            // Each span style is written into a Parcel and attached to its range as a Base64 Annotation.
            SpannableString(annotated.b).apply {
                val encoder = ParcelEncoder(19, false)
                encoder.parcel = Parcel.obtain()
                var rangeStart: Int
                var rangeEnd: Int
                for (item in annotations) {
                    // The cast is unchecked. The range's b and c become the start and end of the
                    // span.
                    val range = item as b_2.c_2<*>
                    val spanStyle = range.a as z_2
                    rangeStart = range.b
                    rangeEnd = range.c

                    (encoder.parcel as Parcel).recycle()
                    encoder.parcel = Parcel.obtain()
                    val p = encoder.parcel as Parcel

                    val unspecifiedColor = androidx.compose.ui.graphics.z_2.h
                    // Each field is written only when it is set: first a tag byte, then its value.
                    // A reader must take a tag and then that tag's value. For example, a color
                    // equal to the unspecified color writes nothing at all.
                    if (!androidx.compose.ui.graphics.z_2.c(spanStyle.a.b(), unspecifiedColor)) {
                        encoder.encodeByte(1)
                        p.writeLong(spanStyle.a.b())
                    }
                    val unspecifiedUnit = n_2.c
                    if (!n_2.a(spanStyle.b, unspecifiedUnit)) {
                        encoder.encodeByte(2)
                        encoder.encodeTextUnit(spanStyle.b)
                    }
                    spanStyle.c?.let {
                        encoder.encodeByte(3)
                        p.writeInt(it.a)
                    }
                    spanStyle.d?.let {
                        encoder.encodeByte(4)
                        encoder.encodeByte((if (it.a == 1) 1 else 0).toByte())
                    }
                    spanStyle.e?.let {
                        encoder.encodeByte(5)
                        // The value is remapped before writing: 0 stays 0, 65535 becomes 1, 1
                        // becomes 2, 2 becomes 3, and any other value also becomes 0.
                        val synthesis = when (it.a) {
                            0 -> 0
                            65535 -> 1
                            1 -> 2
                            2 -> 3
                            else -> 0
                        }
                        encoder.encodeByte(synthesis.toByte())
                    }
                    spanStyle.g?.let {
                        encoder.encodeByte(6)
                        p.writeString(it)
                    }
                    if (!n_2.a(spanStyle.h, unspecifiedUnit)) {
                        encoder.encodeByte(7)
                        encoder.encodeTextUnit(spanStyle.h)
                    }
                    spanStyle.i?.let {
                        encoder.encodeByte(8)
                        encoder.encodeFloat(it.a)
                    }
                    spanStyle.j?.let {
                        encoder.encodeByte(9)
                        encoder.encodeFloat(it.a)
                        encoder.encodeFloat(it.b)
                    }
                    if (!androidx.compose.ui.graphics.z_2.c(spanStyle.l, unspecifiedColor)) {
                        encoder.encodeByte(10)
                        p.writeLong(spanStyle.l)
                    }
                    spanStyle.m?.let {
                        encoder.encodeByte(11)
                        p.writeInt(it.a)
                    }
                    spanStyle.n?.let { shadow ->
                        encoder.encodeByte(12)
                        p.writeLong(shadow.a)
                        // The packed long is split into halves. The high 32 bits go first as a
                        // float, then the low 32 bits, so 0x3F800000_40000000 writes 1.0 then 2.0.
                        val offset = shadow.b
                        encoder.encodeFloat(Float.fromBits((offset shr 32).toInt()))
                        encoder.encodeFloat(Float.fromBits((offset and 0xffffffffL).toInt()))
                        encoder.encodeFloat(shadow.c)
                    }

                    // Exclusive-exclusive means text inserted at either edge falls outside the
                    // annotation. marshall() supplies the parcel's raw bytes.
                    setSpan(
                        Annotation(
                            "androidx.compose.text.SpanStyle",
                            Base64.encodeToString(p.marshall(), Base64.DEFAULT)
                        ),
                        rangeStart,
                        rangeEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            annotated.b
        }

        // The text, spanned or plain, goes into a ClipData labelled "plain text", which is wrapped
        // in i0_2.
        return i0_2(ClipData.newPlainText("plain text", text))
    }
}
