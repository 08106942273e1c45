@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.saveable.SaverScope as SaveableScope
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * 按 [id] 分发的二元 lambda，承载页面标题、保存状态、协程上下文与序列化器查找等回调。
 */
class PageLambdaDispatcher(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any id outside 3 to 6, negatives included, takes the serializer lookup branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            // Ids 0 and 1 were the 档案管理 and 设置 title bars, now the composable lambdas of
            // PageHeaderComposables; id 2 (the home content) had no user.
            3 -> {
                val scope = p1 as SaveableScope
                val holder = p2 as i0.e_2
                val map = holder.a
                val values = holder.b
                val keys = values.b
                val array2 = values.c
                val array = values.a
                // i is the index of the last metadata word scanned; an array with fewer than two
                // words scans nothing.
                val i = array.size - 2
                if (i >= 0) {
                    var index = 0
                    while (true) {
                        var j = array[index]
                        // 按 8 字节一组扫描元数据，跳过整组为空的槽位
                        if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                            // k is 8 for every group before the last and 7 when index equals i.
                            // For example, size 3 gives i = 1, scanning 8 slots and then 7.
                            val k = 8 - ((index - i).inv() ushr 31)
                            var l = 0
                            while (l < k) {
                                // A byte below 128 (high bit clear) marks a filled slot, whose
                                // entry sits at index * 8 + l.
                                if ((j and 255L) < 128L) {
                                    val m = (index shl 3) + l
                                    val key = keys[m]
                                    val value = (array2[m] as i0.f_2).b()
                                    // Empty values remove their key instead of being stored, and
                                    // an empty result map is returned as null.
                                    if (!value.isEmpty()) {
                                        map.put(key, value)
                                    } else {
                                        map.remove(key)
                                    }
                                }
                                j = j shr 8
                                l++
                            }
                            if (k != 8) {
                                break
                            }
                        }
                        if (index == i) {
                            break
                        }
                        index++
                    }
                }
                return if (map.isEmpty()) null else map
            }
            4 -> {
                val scope = p1 as SaveableScope
                // p2 is returned unchanged; p1 is still cast, so a non-SaveableScope argument
                // throws ClassCastException.
                return p2
            }
            5 -> { return p1 == p2 }
            6 -> {
                val state = p1 as kotlinx.coroutines.internal.ThreadState
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                if (element is kotlinx.coroutines.ThreadContextElement<*>) {
                    // The old value and the element share the same position, and the position
                    // advances by one only for ThreadContextElement elements.
                    state.append(element, element.updateThreadContext(state.context))
                }
                return state
            }
            else -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)
                // A null serializer list throws IllegalStateException here, while a null
                // parametrizedSerializerOrNull result yields null instead.
                checkNotNull(serializers)
                val serializer = clazz.parametrizedSerializerOrNull(serializers) {
                    types[0].classifier
                }
                return serializer?.nullable
            }
        }
    }
}
