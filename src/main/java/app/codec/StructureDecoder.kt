/*
 * A reading contract over kotlinx.serialization descriptors: beginStructure returns a
 * CompositeCodec for a structure, and decodeIntElement returns an Int for a descriptor.
 */
package app.codec

import app.composite.CompositeCodec
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Opens a structure for reading and reads Int elements of it.
 */
interface StructureDecoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeCodec

    fun decodeIntElement(descriptor: SerialDescriptor): Int
}
