/*
 * A polymorphic serializer for a given base class. Its descriptor is a contextual-kind
 * placeholder, the same for every base class; only toString shows baseClass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
class PolymorphicSerializer<T : Any> (
    public override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

    private val _annotations = listOf<Annotation>()

    /**
     * PUBLICATION mode lets concurrent first reads each build the descriptor, but all threads end
     * up seeing the first one stored.
     */
    private val _descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            serialName = "kotlinx.serialization.Polymorphic",
            SerialKind.CONTEXTUAL
        ){
        }
    }

    override val descriptor: SerialDescriptor get() = _descriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
