package app.convert

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(JsonPrimitiveSerializer::class)
abstract class JsonPrimitive {
    abstract fun content(): String

    /**
     * The string form is the content alone, and no quoting is added here.
     */
    override fun toString(): String {
        return content()
    }

    companion object Companion {
        fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitiveSerializer
    }
}
