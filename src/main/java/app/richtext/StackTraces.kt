/*
 * Keeps one shared zero-length StackTraceElement array available for reuse.
 */
package app.richtext

internal object StackTraces {
    val emptyStackTrace = emptyArray<StackTraceElement>()
}
