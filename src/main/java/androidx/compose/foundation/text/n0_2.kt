/*
 * Measures a text field: it reuses the previous layout when nothing affecting it changed,
 * otherwise lays the text out again from the delegate's cached intrinsics, then publishes a
 * changed result, records a minimum height and reports the size with two alignment lines. State a
 * supplies both the previous layout and the delegate; b receives each new result. The intrinsic
 * method returns the width from the same intrinsics after refreshing them.
 */
package androidx.compose.foundation.text

/**
 * 文本字段的测量策略，负责计算文本字段的大小
 */
class n0_2(
    val a: g1_2,
    val b: (androidx.compose.ui.text.f0_2) -> Unit,
    val c: androidx.compose.ui.text.input.z_2,
    val d: androidx.compose.ui.text.input.s_2,
    val e: e1.c_2,
    val f: Int
) : androidx.compose.ui.layout.i0_2 {

    override fun a(
        measureScope: androidx.compose.ui.layout.k0_2,
        measurables: List<androidx.compose.ui.layout.h0_2>,
        constraints: Long
    ): androidx.compose.ui.layout.j0_2 {
        val state = this.a
        val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
        val readObserver = if (snapshot != null) snapshot.e() else null
        val previousSnapshot = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
        // state.d() is read between the snapshot calls, and the finally block restores the
        // previous snapshot and read observer even when d() throws.
        val layoutProxy = try {
            state.d()
        } finally {
            androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previousSnapshot, readObserver)
        }
        val previousResult = layoutProxy?.a
        val delegate = state.a
        val layoutDirection = measureScope.layoutDirection
        val overflow = delegate.f
        val softWrap = delegate.e
        val maxLines = delegate.c

        var reusedResult: androidx.compose.ui.text.f0_2? = null
        if (previousResult != null) {
            val paragraph = previousResult.b
            val input = previousResult.a
            val text = delegate.a
            val style = delegate.b
            val placeholders = delegate.i
            val density = delegate.g
            val fontFamilyResolver = delegate.h
            if (!paragraph.a.a()) {
                val inputText = input.a
                val inputConstraints = input.j
                // Reuse needs every input equal and the same minimum width; maximum width and
                // height must match only when the text can wrap or overflow is 2, since otherwise
                // the new layout would use an unbounded width anyway.
                if (inputText == text && input.b.c(style) && input.c == placeholders
                    && input.d == maxLines && input.e == softWrap && input.f == overflow
                    && input.g == density && input.h == layoutDirection && input.i == fontFamilyResolver
                    && e1.a_2.k(constraints) == e1.a_2.k(inputConstraints)
                    && (!softWrap && overflow != 2
                            || e1.a_2.i(constraints) == e1.a_2.i(inputConstraints)
                            && e1.a_2.h(constraints) == e1.a_2.h(inputConstraints))
                ) {
                    // 输入未变化时复用上一次的段落，仅更新约束
                    val newInput = androidx.compose.ui.text.e0_2(
                        input.a,
                        delegate.b,
                        input.c,
                        input.d,
                        input.e,
                        input.f,
                        input.g,
                        input.h,
                        input.i,
                        constraints
                    )
                    val width = o1_2.a(paragraph.d)
                    // The size is packed with width in the high 32 bits and height in the low 32
                    // bits, then passed with the constraints to e1.b_2.d.
                    val size = e1.b_2.d(
                        constraints,
                        (o1_2.a(paragraph.e).toLong() and 0xffffffffL) or (width.toLong() shl 32)
                    )
                    reusedResult = androidx.compose.ui.text.f0_2(newInput, paragraph, size)
                }
            }
        }

        val layoutResult = reusedResult ?: run {
            delegate.a(layoutDirection)
            val minWidth = e1.a_2.k(constraints)
            // With soft wrap off and overflow other than 2, or when e1.a_2.e is false for the
            // constraints, the width is unbounded; with soft wrap off and overflow 2 only one line
            // is allowed.
            var maxWidth = if (!softWrap && overflow != 2 || !e1.a_2.e(constraints)) {
                Int.MAX_VALUE
            } else {
                e1.a_2.i(constraints)
            }
            val finalMaxLines = if (!softWrap && overflow == 2) 1 else maxLines
            // Only an open width range uses the intrinsic width; e.g. min 0, max 300 and an
            // intrinsic width of 120 gives 120, while min = max = 200 keeps 200.
            if (minWidth != maxWidth) {
                val widthIntrinsics = delegate.j
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                // 将固有宽度限制在约束范围内
                maxWidth = rd.e_2.z(o1_2.a(widthIntrinsics.c()), minWidth, maxWidth)
            }
            val intrinsics = delegate.j
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            val layoutConstraints = e1.a_2.a_3.b(0, maxWidth, 0, e1.a_2.h(constraints))
            val paragraph = androidx.compose.ui.text.h_2(intrinsics, layoutConstraints, finalMaxLines, delegate.f)
            val size = e1.b_2.d(
                constraints,
                (o1_2.a(paragraph.d).toLong() shl 32) or (o1_2.a(paragraph.e).toLong() and 0xffffffffL)
            )
            val newInput = androidx.compose.ui.text.e0_2(
                delegate.a,
                delegate.b,
                delegate.i,
                delegate.c,
                delegate.e,
                delegate.f,
                delegate.g,
                layoutDirection,
                delegate.h,
                constraints
            )
            androidx.compose.ui.text.f0_2(newInput, paragraph, size)
        }

        val packedSize = layoutResult.c
        // Unpacks the size; e.g. a packed value (120 shl 32) or 40 gives width 120 and height 40.
        val (width, height, newResult) = Triple(
            (packedSize shr 32).toInt(),
            (packedSize and 0xffffffffL).toInt(),
            layoutResult
        )
        // Only a changed result is published: the new l2_2 keeps the old coordinates, p is reset,
        // callback b gets the result and f runs with this.c and this.d.
        if (previousResult != newResult) {
            val coordinates = layoutProxy?.c
            val proxy = l2_2(coordinates, newResult)
            (state.i as androidx.compose.runtime.s2_2<l2_2>).value = proxy
            state.p = false
            this.b.invoke(newResult)
            androidx.compose.foundation.text.f(state, this.c, this.d)
        }
        // 单行时以首行高度作为最小高度
        val lineHeight = if (this.f == 1) o1_2.a(newResult.b.b(0)) else 0
        // When f is not 1 the line height is 0, so the value stored in state.g comes from e.O0(0).
        val minHeight = this.e.O0(lineHeight)
        val heightState = state.g
        (heightState as androidx.compose.runtime.s2_2<e1.f_2>).value = e1.f_2(minHeight)
        // Alignment lines a and b take the result's d and e rounded to the nearest integer.
        val pairs = arrayOf(
            Pair(androidx.compose.ui.layout.a, Math.round(newResult.d)),
            Pair(androidx.compose.ui.layout.b, Math.round(newResult.e))
        )
        return measureScope.W0(width, height, kotlin.collections.b0_2.s(pairs), ae.p_2(16))
    }

    override fun b(
        intrinsicMeasureScope: androidx.compose.ui.layout.q_2,
        measurables: List<androidx.compose.ui.layout.p_2>,
        height: Int
    ): Int {
        val state = this.a
        // Refreshes the intrinsics for the current direction first, because j stays null until a
        // has run and the call throws otherwise; the height argument is unused.
        state.a.a(intrinsicMeasureScope.layoutDirection)
        val intrinsics = state.a.j
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return o1_2.a(intrinsics.c())
    }
}
