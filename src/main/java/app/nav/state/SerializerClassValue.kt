/*
 * A two-level cache: a ClassValue gives each Class one SoftHolder, whose soft reference can hold a
 * ParameterizedCache keyed by lists of TypeKey. The soft reference lets the garbage collector drop
 * a class's cache under memory pressure. TypeKey's equals and hashCode decide when two KTypes
 * share an entry.
 */
package app.nav.state

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KType

/**
 * Per-class slot of the parametrized serializer cache; each class gets its own SoftHolder.
 */
class SerializerClassValue<T> : ClassValue<SoftHolder>() {
    override fun computeValue(type: Class<*>): SoftHolder = SoftHolder()
}

/**
 * Holds the per-class cache behind a SoftReference, so it can be collected and rebuilt.
 */
class SoftHolder {
    /**
     * Volatile, so a reference replaced by one thread is seen by other threads that read the
     * holder.
     */
    @Volatile
    @JvmField
    var reference: SoftReference<Any?> = SoftReference(null)
}

/**
 * Cached results of one class, keyed by the list of its type arguments.
 */
class ParameterizedCache<T> {
    /**
     * Values are Result objects, so a failure can be stored under a key just as a success can.
     */
    val entries = ConcurrentHashMap<List<TypeKey>, Result<T?>>()
}

/**
 * A KType compared by classifier, arguments and nullability only, so equal types from different
 * sources share a cache entry.
 */
class TypeKey(val origin: KType) {
    override fun equals(other: Any?): Boolean = other is TypeKey &&
        origin.classifier == other.origin.classifier &&
        origin.arguments == other.origin.arguments &&
        origin.isMarkedNullable == other.origin.isMarkedNullable

    override fun hashCode(): Int =
        (origin.classifier.hashCode() * 31 + origin.arguments.hashCode()) * 31 + origin.isMarkedNullable.hashCode()
}
