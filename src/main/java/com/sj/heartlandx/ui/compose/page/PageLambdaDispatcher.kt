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
     * Any id outside 4 to 6, negatives included, takes the serializer lookup branch at the end
     * (id 3 stands in PageLambdaDispatcherLibraryCases.kt).
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            // Ids 0 and 1 were the 档案管理 and 设置 title bars, now the composable lambdas of
            // PageHeaderComposables; id 2 (the home content) had no user. Id 3 (a saveable state
            // map's saver, Compose internals) stands in PageLambdaDispatcherLibraryCases.kt.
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
