package com.sj.heartlandx.ui.compose.page

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.ui.text.t_2
import app.util2.AppUtils

class ModeSwitchLambda(val mode: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val any = p1
        when (mode) {
            0 -> {
                return Unit
            }

            1 -> {
                // Modes 1 and 2 share the same 350 spec and size argument. They differ only in
                // calling m versus n.
                val spec = androidx.compose.animation.core.i_2.d(350, 6, null)
                val size = t_2(23)
                return EnterExitTransitionKt.m(spec, size)
            }

            2 -> {
                val spec = androidx.compose.animation.core.i_2.d(350, 6, null)
                val size = t_2(23)
                return EnterExitTransitionKt.n(spec, size)
            }
            3 -> {
                val index = p1 as Int
                // Integer division truncates toward zero: index 10 gives -2, and indexes 0 to 3
                // give 0.
                return -index / 4
            }
            4 -> {
                return Unit
            }
            5 -> {
                val key = p1 as Map<*, *>
                return i0.e_2(key)
            }
            6 -> {
                return any
            }
            else -> {
                val c = p1 as kotlin.reflect.c_2<Any>
                // Returns null when neither findSerializer nor the fallback produces a serializer.
                var serializer: vd.b_2<Any>? = AppUtils.findSerializer(c)
                // Fall back to a polymorphic serializer where the class allows it
                if (serializer == null && zd.g1_2.c(c)) {
                    serializer = vd.d_2(c)
                }
                if (serializer != null) {
                    // The found serializer is wrapped by wd.a_2.a before it is returned.
                    return (wd.a_2.a(serializer))
                } else {
                    return null
                }
            }
        }
    }
}
