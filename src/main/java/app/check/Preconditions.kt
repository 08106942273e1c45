/*
 * Throws standard JVM exceptions that carry the caller's message.
 */
package app.check

object Preconditions {
    fun throwIllegalArgument(message: String) { throw IllegalArgumentException(message) }
    /**
     * Returning Nothing, unlike the Unit-returning throw helpers, lets callers use this as an
     * expression, such as after an elvis operator.
     */
    fun failIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    fun throwIllegalState(message: String) { throw IllegalStateException(message) }
    fun failIllegalState(message: String): Nothing = throw IllegalStateException(message)
    fun throwIndexOutOfBounds(message: String) { throw IndexOutOfBoundsException(message) }
    fun throwUnsupported(message: String) { throw UnsupportedOperationException(message) }
}
