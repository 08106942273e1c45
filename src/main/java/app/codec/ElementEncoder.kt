/*
 * Declares per-element writes into an open structure, each addressed by descriptor and element
 * index, with endStructure closing the structure. Both descriptor aliases name the same kotlinx
 * SerialDescriptor.
 */
package app.codec

import kotlinx.serialization.descriptors.SerialDescriptor as StateDescriptor
import app.serial.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor as StructureDescriptor

interface ElementEncoder {
    fun encodeCharElement(descriptor: StateDescriptor, index: Int, value: Char)

    fun encodeBooleanElement(descriptor: StructureDescriptor, index: Int, value: Boolean)

    fun endStructure(descriptor: StructureDescriptor)

    fun encodeShortElement(descriptor: StateDescriptor, index: Int, value: Short)

    fun encodeFloatElement(descriptor: StateDescriptor, index: Int, value: Float)

    fun encodeByteElement(descriptor: StateDescriptor, index: Int, value: Byte)

    fun encodeStringElement(descriptor: StructureDescriptor, index: Int, value: String)

    fun encodeIntElement(descriptor: StateDescriptor, index: Int, value: Int)

    /**
     * The serializer is declared contravariant in T, so a serializer for any supertype of the
     * value's type is accepted.
     */
    fun <T> encodeSerializableElement(
        descriptor: StructureDescriptor,
        index: Int,
        serializer: Serializer<in T>,
        value: T
    )

    /**
     * Unlike the other writes, this takes no value and returns a ValueEncoder for the inline
     * element at that index.
     */
    fun encodeInlineElement(descriptor: StateDescriptor, index: Int): ValueEncoder

    fun encodeDoubleElement(descriptor: StateDescriptor, index: Int, value: Double)

    fun encodeLongElement(descriptor: StateDescriptor, index: Int, value: Long)
}
