/*
 * Resolves a KSerializer for a KType against a SerializersModule. It first tries the caches in
 * SerializerConstants. Whether the type has arguments picks the class-only or the parametrized
 * pair, and nullability picks the primary or the alternate cache. On a miss it falls back to
 * uncached lookups, and for nullable types it wraps the result with nullable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serial

import app.util2.AppUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
fun SerializersModule.findSerializer(
    type: KType,
    strict: Boolean
): KSerializer<Any?>? {
    val kclass = type.kclass()
    val isNullable = type.isMarkedNullable
    val iterable = type.arguments
    // Each type argument must have a concrete type: List<*> throws IllegalArgumentException, while
    // List<String> yields a one-element list.
    val list = ArrayList<KType>(iterable.size)
    for (argument in iterable) {
        list.add(argument.type ?: throw IllegalArgumentException(
            "Star projections in type arguments are not allowed, but had $type"
        ))
    }
    var fullSerializer: KSerializer<Any?>? = if (list.isEmpty()) {
        // An interface for which getContextual returns a result skips the factories entirely.
        if (!kclass.isInterface() || this.getContextual(kclass, emptyList()) == null) {
            if (!isNullable) SerializerConstants.primaryFactory.get(kclass) as KSerializer<Any?>? else SerializerConstants.alternateFactory.get(
                kclass
            ) as KSerializer<Any?>?
        } else {
            null
        }
    } else if (!hasInterfaceContextualSerializers) {
        (if (!isNullable) SerializerConstants.primaryDescriptorFactory.get(kclass, list) else SerializerConstants.alternateDescriptorFactory.get(
            kclass,
            list
        )).getOrNull() as KSerializer<Any?>?
    } else {
        null
    }

    // A cache hit is returned as is; only fallback results get the nullable wrap at the end.
    if (fullSerializer != null) {
        return fullSerializer
    }

    // Fallback order: built-in serializer, then getContextual, then a PolymorphicSerializer if the class is
    // polymorphic. If none of these matches, the result is null.
    if (list.isEmpty()) {
        fullSerializer = AppUtils.run { kclass.findSerializer() } as KSerializer<Any?>?
        if (fullSerializer == null) {
            fullSerializer = this.getContextual(kclass, emptyList()) as KSerializer<Any?>?
            if (fullSerializer == null) {
                fullSerializer = if (kclass.isInterface()) PolymorphicSerializer(kclass) as KSerializer<Any?> else null
            }
        }
    } else {
        // If any argument serializer can't be resolved, the whole lookup returns null here, before
        // getContextual is tried.
        val argumentSerializers = AppUtils.run { this@findSerializer.typeArgumentSerializers(list, strict) } ?: return null
        fullSerializer = AppUtils.run { kclass.createSerializer(argumentSerializers) { list[0].classifier as KClass<*> } } as KSerializer<Any?>?
        if (fullSerializer == null) {
            fullSerializer = this.getContextual(kclass, argumentSerializers) as KSerializer<Any?>?
            if (fullSerializer == null) {
                fullSerializer = if (kclass.isInterface()) PolymorphicSerializer(kclass) as KSerializer<Any?> else null
            }
        }
    }

    if (fullSerializer != null) {
        // For a nullable type such as String? resolved by the fallback, the non-null serializer is
        // wrapped so it also accepts null.
        return if (isNullable) (fullSerializer as KSerializer<Any>).nullable else fullSerializer
    }

    return null
}
