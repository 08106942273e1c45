/*
 * Provides a function object whose fixed integer kind selects one of 29 single-argument
 * conversions. Each call runs two when blocks in turn. The first casts the argument to the type
 * that kind expects, so a wrong type throws ClassCastException. The second, applied through let,
 * computes the result from the cast value. Kinds 1, 8, 9, 12 and 16 only check the type and return
 * Unit. Any kind outside 0 to 28 treats its argument as a Float.
 */
package app.convert

import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.lazy.layout.h1
import androidx.compose.foundation.text.selection.b1_2
import androidx.compose.foundation.text.selection.q1_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.material3.w2_2
import androidx.compose.ui.layout.e1_2
import androidx.compose.ui.text.g0_2
import androidx.compose.ui.text.h0_2
import androidx.compose.ui.text.w_2
import androidx.compose.ui.text.z_2
import kotlinx.serialization.json.internal.printQuoted

/**
 * Runs one of several small conversion functions, selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ListLastIndexHelper(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is ignored; this constructor always gives kind 15.
     */
    constructor(h: androidx.compose.foundation.pager.h_2) : this(15)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> p1 as Map.Entry<*, *>
            1 -> p1 as androidx.compose.animation.core.g_2
            2 -> p1 as androidx.compose.animation.core.k
            3 -> p1 as e1.g_2
            4 -> p1 as androidx.compose.animation.core.l_2
            5 -> p1 as e1.j_2
            6 -> p1 as androidx.compose.animation.core.l_2
            7 -> p1 as androidx.compose.animation.core.k
            8 -> p1 as e1_2.a_2
            9 -> p1 as e1_2.a_2
            10 -> p1 as n2_2
            11 -> p1 as Int
            12 -> p1 as e1_2.a_2
            13 -> p1 as Int
            14 -> p1 as List<*>
            15 -> p1 as h1
            16 -> p1 as e1_2.a_2
            17 -> p1 as x1_2
            18 -> p1 as x1_2
            19 -> p1 as androidx.compose.ui.text.b_2.c_2<*>
            20 -> p1 as j0.b_2
            21 -> p1 as Long
            22 -> p1 as List<*>
            23 -> p1 as androidx.compose.ui.graphics.drawscope.b_2
            24 -> p1 as androidx.compose.ui.text.b_2.a_2
            25 -> p1 as androidx.compose.ui.text.j_2
            26 -> p1 as List<Any?>
            27 -> p1 as Int
            28 -> p1 as Int
            else -> p1 as Float
        }.let {
            when (kind) {
                0 -> {
                    // printQuoted adds the quotes and escapes, then a colon and the value's
                    // toString follow with no space, e.g. key a with a value printing as 1 gives
                    // "a":1.
                    val (k, v) = it as Map.Entry<String, JsonElement>
                    val builder = StringBuilder()
                    builder.printQuoted(k)
                    builder.append(':').append(v).toString()
                }

                1 -> {
                    it as androidx.compose.animation.core.g_2
                    Unit
                }

                2 -> {
                    (it as androidx.compose.animation.core.k).a.toInt()
                }

                3 -> {
                    it as e1.g_2
                    // The high 32 bits of a become the first float and the low 32 bits the second,
                    // each read as raw float bits.
                    androidx.compose.animation.core.l_2(
                        Float.fromBits((it.a shr 32).toInt()),
                        Float.fromBits((it.a and 0xFFFFFFFFL).toInt())
                    )
                }

                4 -> {
                    it as androidx.compose.animation.core.l_2
                    val a: Float = it.a
                    // Masking b's bits stops sign extension from overwriting the upper half, e.g.
                    // a=1f and b=-0f pack to 0x3F80000080000000.
                    val b: Float = it.b
                    ((a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 4294967295L)).let { value ->
                        j0.e_2(value)
                    }
                }

                5 -> {
                    it as e1.j_2
                    // Each half is read as a signed Int before conversion, e.g. a = (3L shl 32) or
                    // 0xFFFFFFFF gives (3f, -1f).
                    androidx.compose.animation.core.l_2(
                        (it.a shr 32).toInt().toFloat(),
                        (it.a and 0xFFFFFFFFL).toInt().toFloat()
                    )
                }

                6 -> {
                    it as androidx.compose.animation.core.l_2
                    // Rounding happens before clamping, e.g. (2.6f, -1.2f) becomes x=3, y=0,
                    // packed as 3L shl 32.
                    val x = Math.round(it.a).coerceAtLeast(0)
                    val y = Math.round(it.b).coerceAtLeast(0)
                    ((x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)).let { value ->
                        e1.l_2(value)
                    }
                }

                7 -> {
                    (it as androidx.compose.animation.core.k).a
                }

                8 -> {
                    it as e1_2.a_2
                    Unit
                }

                9 -> {
                    it as e1_2.a_2
                    Unit
                }

                10 -> {
                    (it as n2_2).e
                }

                11 -> {
                    it as Int
                    null
                }

                12 -> {
                    it as e1_2.a_2
                    Unit
                }

                // The result is -1 whatever the Int is.
                13 -> {
                    it as Int
                    androidx.compose.foundation.lazy.grid.i_2.a
                    -1
                }

                14 -> {
                    it as List<*>
                    // A list shorter than two entries throws IndexOutOfBoundsException.
                    androidx.compose.foundation.lazy.staggeredgrid.k(
                        it[0] as IntArray,
                        it[1] as IntArray
                    )
                }

                15 -> {
                    it as h1
                    // The values from a(), e() and b(snapshot) go back to d in the finally block,
                    // so that call runs even when it.a(0) throws.
                    val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
                    val readObserver = snapshot?.e()
                    val previous = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
                    try {
                        it.a(0)
                    } finally {
                        androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previous, readObserver)
                    }
                    Unit
                }

                16 -> {
                    it as e1_2.a_2
                    Unit
                }

                17 -> {
                    it as x1_2
                    val visualText = it.g.b
                    val visualOffset = it.f.toInt()
                    h0_2.c
                    // An offset of zero or less gives -1 and then a null result. Otherwise the
                    // iterator from m5.b_2.s() searches from one before the offset. When there is
                    // no iterator, or it returns a negative value, the code steps back one code
                    // point, so offset 5 after a surrogate pair at 3 and 4 gives 3.
                    val preceedingBoundary: Int = if (visualOffset <= 0) {
                        -1
                    } else {
                        val iterator = m5.b_2.s()
                        if (iterator == null) {
                            if (visualOffset > 0) visualText.offsetByCodePoints(visualOffset, -1) else -1
                        } else {
                            val boundary = iterator.b(visualText, visualOffset - 1)
                            if (boundary >= 0) boundary else if (visualOffset > 0) visualText.offsetByCodePoints(visualOffset, -1) else -1
                        }
                    }
                    if (preceedingBoundary != -1) {
                        // For example, offset 5 and boundary 3 give f_2(2, 0).
                        val boundaryChars = it.f.toInt() - preceedingBoundary
                        androidx.compose.ui.text.input.f_2(boundaryChars, 0)
                    } else {
                        null
                    }
                }

                18 -> {
                    it as x1_2
                    val nextEndVisualOffset = it.d()?.toInt()
                    if (nextEndVisualOffset != null) {
                        h0_2.c
                        // The distance ahead goes in the second argument, e.g. end 8 from offset 5
                        // gives f_2(0, 3). A null from d() gives a null result.
                        val boundaryChars = nextEndVisualOffset - it.f.toInt()
                        androidx.compose.ui.text.input.f_2(0, boundaryChars)
                    } else {
                        null
                    }
                }

                19 -> {
                    it as androidx.compose.ui.text.b_2.c_2<*>
                    val spanStyle = it.a
                    // The copy is added only when a() is non-null and at least one of its fields a
                    // to d is set. A null a() makes the comparison with true fail. The copy keeps
                    // b and c and takes the style a()?.a, or a new z_2 when that is null.
                    if (spanStyle is androidx.compose.ui.text.g_2 && spanStyle.a()
                            ?.let { style -> style.a != null || style.b != null || style.c != null || style.d != null } == true
                    ) {
                        val newSpanStyle = (it.a as androidx.compose.ui.text.g_2).a()?.a
                            ?: z_2()
                        listOf(
                            it,
                            androidx.compose.ui.text.b_2.c_2(it.b, it.c, newSpanStyle)
                        )
                    } else {
                        listOf(it)
                    }
                }

                20 -> {
                    it as j0.b_2
                    val packed: Long = it.a
                    // The mask clears bits 31 and 63, so the comparison ignores the sign of each
                    // half. A match returns b1_2.a, and anything else is split into two floats as
                    // in kind 3.
                    if ((packed and 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L) {
                        val x = Float.fromBits((packed shr 32).toInt())
                        val y = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                        androidx.compose.animation.core.l_2(x, y)
                    } else {
                        b1_2.a
                    }
                }

                21 -> {
                    it as Long
                    q1_2(it)
                }

                22 -> {
                    it as List<*>
                    // Any Number works, e.g. listOf(1, 0.5, 2L) gives (1f, 0.5f, 2f); entries past
                    // the third are ignored.
                    w2_2(
                        (it[0] as Number).toFloat(),
                        (it[1] as Number).toFloat(),
                        (it[2] as Number).toFloat()
                    )
                }

                23 -> {
                    it as androidx.compose.ui.graphics.drawscope.b_2
                    val canvasParams = it.l1()
                    // The value from d() is saved first so the finally block can pass it to p_2.b,
                    // even if the l call or U1() throws.
                    val bounds = canvasParams.d()
                    canvasParams.a().e()
                    try {
                        canvasParams.a.l(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                        it.U1()
                    } finally {
                        androidx.compose.foundation.p_2.b(canvasParams, bounds)
                    }
                    Unit
                }

                // Returns true for every a_2 that is not an n_2.
                24 -> {
                    (it as androidx.compose.ui.text.b_2.a_2) !is androidx.compose.ui.text.n_2
                }

                25 -> {
                    // For example, b=2 and c=5 give "[2, 5)".
                    it as androidx.compose.ui.text.j_2
                    "[${it.b}, ${it.c})"
                }

                26 -> {
                    it as List<Any?>
                    // Entries that are false or null become null, and the others are converted and
                    // cast to z_2. For example, [false, s, null, t] gives g0_2(null, c(s), null,
                    // c(t)).
                    val converter = w_2.h.c as (Any?) -> Any?
                    g0_2(
                        if (it[0] != false && it[0] != null) converter(it[0]) as z_2 else null,
                        if (it[1] != false && it[1] != null) converter(it[1]) as z_2 else null,
                        if (it[2] != false && it[2] != null) converter(it[2]) as z_2 else null,
                        if (it[3] != false && it[3] != null) converter(it[3]) as z_2 else null
                    )
                }

                27 -> {
                    it as Int
                    d1.h_2(it)
                }

                28 -> {
                    androidx.compose.ui.text.font.q_2.b
                    val fontWeight = it as Int
                    androidx.compose.ui.text.font.q_2(fontWeight)
                }

                else -> {
                    it as Float
                    d1.a_2(it)
                }
            }
        }
}
