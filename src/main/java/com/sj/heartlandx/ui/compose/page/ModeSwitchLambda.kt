/*
 * Packs several unrelated one-argument lambdas into one class, and the mode fixed at construction
 * picks the behaviour. Modes 0 and 4 return Unit and mode 6 returns its argument unchanged. Modes
 * 1 and 2 build horizontal slide-in and slide-out transitions over 350 ms. Mode 3 maps an integer
 * to minus a quarter of it, mode 5 wraps a map in a SaveableStateHolderImpl, and any other mode
 * looks up a nullable serializer for a KClass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package com.sj.heartlandx.ui.compose.page

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.text.t_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

class ModeSwitchLambda(val mode: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val any = p1
        when (mode) {
            0 -> {
                return Unit
            }

            1 -> {
                val spec = tween<androidx.compose.ui.unit.IntOffset>(350)
                // The cast is unchecked, so the offset function's real type is checked only when
                // the transition calls it.
                val size = t_2(23) as (Int) -> Int
                return slideInHorizontally(spec, size)
            }

            2 -> {
                val spec = tween<androidx.compose.ui.unit.IntOffset>(350)
                val size = t_2(23) as (Int) -> Int
                return slideOutHorizontally(spec, size)
            }
            3 -> {
                val index = p1 as Int
                // Negation comes first and integer division truncates toward zero, so 10 gives -2
                // and 3 gives 0.
                return -index / 4
            }
            4 -> {
                return Unit
            }
            5 -> {
                val key = p1 as Map<*, *>
                return androidx.compose.runtime.saveable.SaveableStateHolderImpl(key as MutableMap<Any, Map<String, List<Any?>>>)
            }
            6 -> {
                return any
            }
            else -> {
                // Throws ClassCastException if the argument is not a KClass.
                val c = p1 as kotlin.reflect.KClass<Any>
                // Returns null when neither serializerOrNull nor the fallback produces a serializer.
                var serializer: KSerializer<Any>? = c.serializerOrNull()
                // Fall back to a polymorphic serializer where the class allows it
                if (serializer == null && c.java.isInterface) {
                    serializer = PolymorphicSerializer(c)
                }
                if (serializer != null) {
                    // The found serializer is made nullable before it is returned.
                    return (serializer.nullable)
                } else {
                    return null
                }
            }
        }
    }
}
