/*
 * Maps a structure descriptor to the CompositeCodec that handles it.
 */
package app.codec

import app.composite.CompositeCodec
import kotlinx.serialization.descriptors.SerialDescriptor as StructureDescriptor

interface SerializerProvider {
    fun getSerializer(descriptor: StructureDescriptor): CompositeCodec
}
