/*
 * Declares a decoding contract in which each call reads one value or element, guided by a kotlinx
 * SerialDescriptor. Results are primitives, an element index, a CompositeCodec for inline
 * elements, or an untyped value built by a Deserializer. StateDescriptor and StructureDescriptor
 * both alias the same SerialDescriptor type.
 */
package app.codec

import app.composite.CompositeCodec
import kotlinx.serialization.descriptors.SerialDescriptor as StateDescriptor
import app.serial.Deserializer
import kotlinx.serialization.descriptors.SerialDescriptor as StructureDescriptor
import kotlinx.serialization.modules.SerializersModule

interface Decoder {
    fun decodeLongElement(descriptor: StateDescriptor): Long

    fun decodeElementIndex(descriptor: StructureDescriptor): Int

    fun decodeBooleanElement(descriptor: StructureDescriptor): Boolean

    fun decodeInlineElement(descriptor: StateDescriptor, index: Int): CompositeCodec

    /**
     * Returns -1 unless an implementation overrides it, so callers should check for a negative
     * size.
     */
    fun decodeCollectionSize(descriptor: StateDescriptor): Int = -1

    fun decodeSerializableElement(descriptor: StructureDescriptor, deserializer: Deserializer<*>): Any?

    fun decodeByteElement(descriptor: StateDescriptor): Byte

    fun decodeFloatElement(descriptor: StateDescriptor): Float

    fun decodeCharElement(descriptor: StateDescriptor): Char

    fun decodeShortElement(descriptor: StateDescriptor): Short

    fun decodeDoubleElement(descriptor: StateDescriptor): Double

    val serializersModule: SerializersModule
}
