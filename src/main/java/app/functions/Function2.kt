/*
 * Callable contract taking two arguments, P1 and P2, and returning R.
 */
package app.functions

interface Function2<P1 : Any?, P2 : Any?, R : Any?> : Function<R> {
    fun invoke(parameter1: P1, parameter2: P2): R
}
