/*
 * Declares single-value writes, from primitives and null to enums and serializer-driven values.
 * beginCollection hands off to an ElementEncoder for per-index element writes.
 */
package app.codec

import app.serial.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor as StructureDescriptor
import kotlinx.serialization.modules.SerializersModule

interface ValueEncoder {
    fun beginCollection(descriptor: StructureDescriptor): ElementEncoder

    fun encodeNull()

    val serializersModule: SerializersModule

    fun encodeDouble(value: Double)

    fun encodeShort(value: Short)

    fun encodeByte(value: Byte)

    fun encodeBoolean(value: Boolean)

    /**
     * Writes an enum as its index within the descriptor, not as a name.
     */
    fun encodeEnum(descriptor: StructureDescriptor, index: Int)

    fun encodeFloat(value: Float)

    fun encodeChar(value: Char)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun <T> encodeSerializableValue(serializer: Serializer<in T>, value: T)

    fun encodeString(value: String)
}
