package app.serial

import androidx.compose.runtime.k2_2
import app.nav.state.ClassChecks
import app.nav.state.TypeUtils
import app.serial.wrappers.NullableSerializers
import app.util2.AppUtils
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
fun k2_2.findSerializer(
    type: KType,
    strict: Boolean
): FullSerializer<Any?>? {
    // Nullability is read separately here and applied only to serializers found in the fallback
    // below.
    val kclass = TypeUtils.kclass(type)
    val isNullable = type.isMarkedNullable
    val iterable = type.arguments
    val list = ArrayList<Any?>(iterable.size)
    if (iterable.isNotEmpty()) {
        throw IllegalArgumentException(
            "Star projections in type arguments are not allowed, but had null"
        )
    }
    // Results from the factories are returned as they are; only fallback results get wrapped for
    // nullable types.
    var fullSerializer: FullSerializer<Any?>? = if (list.isEmpty()) {
        // A polymorphic class for which i returns a result skips the factories entirely.
        if (!ClassChecks.isPolymorphic(kclass) || this.i(kclass, emptyList<Any?>()) == null) {
            if (!isNullable) SerializerConstants.primaryFactory.f(kclass) as FullSerializer<Any?>? else SerializerConstants.alternateFactory.f(
                kclass
            ) as FullSerializer<Any?>?
        } else {
            null
        }
    } else if (!j()) {
        (if (!isNullable) SerializerConstants.primaryDescriptorFactory.lookup(kclass, list) else SerializerConstants.alternateDescriptorFactory.lookup(
            kclass,
            list
        )).getOrNull() as FullSerializer<Any?>?
    } else {
        null
    }

    if (fullSerializer != null) {
        return fullSerializer
    }

    // Fallback order: built-in serializer, then i, then a PolymorphicSerializer if the class is
    // polymorphic. If none of these matches, the result is null.
    if (list.isEmpty()) {
        fullSerializer = AppUtils.findBuiltinSerializer(kclass) as FullSerializer<Any?>?
        if (fullSerializer == null) {
            fullSerializer = this.i(kclass, emptyList<Any?>()) as FullSerializer<Any?>?
            if (fullSerializer == null) {
                fullSerializer = if (ClassChecks.isPolymorphic(kclass)) PolymorphicSerializer(kclass) as FullSerializer<Any?> else null
            }
        }
    } else {
        // If any argument serializer cannot be resolved, the whole lookup returns null.
        val argumentSerializers = AppUtils.resolveArgumentSerializers(this, list, strict) ?: return null
        fullSerializer = AppUtils.findParametrizedSerializer(kclass, argumentSerializers) { list } as FullSerializer<Any?>?
        if (fullSerializer == null) {
            fullSerializer = this.i(kclass, argumentSerializers) as FullSerializer<Any?>?
            if (fullSerializer == null) {
                fullSerializer = if (ClassChecks.isPolymorphic(kclass)) PolymorphicSerializer(kclass) as FullSerializer<Any?> else null
            }
        }
    }

    if (fullSerializer != null) {
        return if (isNullable) NullableSerializers.nullable(fullSerializer) else fullSerializer
    }

    return null
}
