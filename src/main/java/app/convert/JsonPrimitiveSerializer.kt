/*
 * Reads and writes JsonPrimitive values through the JSON-specific encoder and decoder. Decoding
 * reads a whole JSON element and rejects anything that is not a primitive. Encoding routes
 * JsonNull to the null serializer and every other primitive to the literal serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.convert

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.asJsonDecoder
import kotlinx.serialization.json.asJsonEncoder
import kotlinx.serialization.json.internal.JsonDecodingException

@OptIn(InternalSerializationApi::class)
object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val result = decoder.asJsonDecoder().decodeJsonElement()
        if (result !is JsonPrimitive) {
            // The offset passed is -1, not a position in the input, and the element's text is
            // attached; decoding [1] fails here because the element is an array.
            throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        }
        return result
    }
    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        // The result is unused, but asJsonEncoder throws for a non-JSON encoder, so other formats
        // fail before anything is written.
        encoder.asJsonEncoder()
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            // A non-null primitive that is not a JsonLiteral throws ClassCastException here.
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonPrimitive",
        PrimitiveKind.STRING
    ) {}
}
