/*
 * Reads back a T from a SerializerProvider, with descriptor giving the expected shape.
 */
package app.serial

import app.codec.SerializerProvider
import kotlinx.serialization.descriptors.SerialDescriptor

interface Deserializer<T> {

    val descriptor: SerialDescriptor

    fun deserialize(decoder: SerializerProvider): T
}
