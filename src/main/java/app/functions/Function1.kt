/*
 * Callable contract taking one contravariant P1 argument and returning R.
 */
package app.functions

interface Function1<in P1 : Any?, R : Any?> : Function<R> {
    fun invoke(parameter1: P1): R
}
