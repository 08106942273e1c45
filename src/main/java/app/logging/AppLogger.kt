/*
 * A logger whose log call ignores its tag and never runs the lambda.
 */
package app.logging

internal object AppLogger : Logger2 {
    private val enabled by lazy { false }

    @Suppress("UNUSED_PARAMETER")
    fun log(tag: String, func: () -> Unit) {
    }
}
