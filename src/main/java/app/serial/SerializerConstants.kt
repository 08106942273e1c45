/*
 * Holds the four process-wide serializer caches that findSerializer checks before its slower
 * fallback. Two are keyed by class alone and two by class plus type arguments. In each pair, the
 * primary cache serves non-null types and the alternate cache serves nullable types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.serial

import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import com.sj.heartlandx.ui.compose.page.PageLambdaDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ParametrizedSerializerCache
import kotlinx.serialization.internal.SerializerCache
import kotlinx.serialization.internal.createCache
import kotlinx.serialization.internal.createParametrizedCache
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.polymorphicIfInterface
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Each pair differs only in nullability; the cache kind is chosen once, when this object first
 * initializes.
 */
object SerializerConstants {
    // createCache/createParametrizedCache use the ClassValue-backed cache where java.lang.ClassValue
    // exists and a ConcurrentHashMap-backed one otherwise.
    internal val primaryFactory: SerializerCache<Any?> = createCache {
        (it.serializerOrNull() ?: it.polymorphicIfInterface()) as KSerializer<Any?>?
    }
    /**
     * The alternate class cache delegates lookup to ModeSwitchLambda(7); the cast only fixes its
     * function type for createCache.
     */
    internal val alternateFactory: SerializerCache<Any?> = createCache(
        ModeSwitchLambda(7) as (KClass<*>) -> KSerializer<Any?>?
    )

    /**
     * Argument serializers come from an empty module, so only built-in and generated serializers
     * qualify; with the flag true, a missing one throws rather than returning null.
     */
    internal val primaryDescriptorFactory: ParametrizedSerializerCache<Any?> =
        createParametrizedCache { clazz, types ->
            val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
            // The lambda supplies the first type argument's classifier, which
            // parametrizedSerializerOrNull needs when clazz is an array.
            clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier } as KSerializer<Any?>?
        }
    internal val alternateDescriptorFactory: ParametrizedSerializerCache<Any?> =
        createParametrizedCache(
            PageLambdaDispatcher(7) as (KClass<Any>, List<KType>) -> KSerializer<Any?>?
        )
}
