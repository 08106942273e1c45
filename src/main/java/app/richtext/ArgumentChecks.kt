/*
 * Helpers that always throw the named exception with the given message. The throw variants return
 * Nothing, so callers' code after them is known to be unreachable, while the others return Unit.
 */
package app.richtext

internal object ArgumentChecks {
    fun throwIndexOutOfBounds(message: String) {
        throw IndexOutOfBoundsException(message)
    }

    fun raiseIllegalState(message: String) {
        throw IllegalStateException(message)
    }

    fun throwIllegalState(message: String): Nothing =
        throw IllegalStateException(message)

    fun raiseIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    fun throwIllegalArgument(message: String): Nothing =
        throw IllegalArgumentException(message)
}
