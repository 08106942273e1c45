/*
 * Writes a value of T to a ValueEncoder, following descriptor.
 */
package app.serial

import app.codec.ValueEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

interface Serializer<T> {
    val descriptor: SerialDescriptor
    fun serialize(encoder: ValueEncoder, value: T)
}
