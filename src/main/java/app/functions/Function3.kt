/*
 * Callable contract taking three arguments, P1 through P3, and returning R.
 */
package app.functions

interface Function3<P1 : Any?, P2 : Any?, P3 : Any?, R : Any?> : Function<R> {
    fun invoke(parameter1: P1, parameter2: P2, parameter3: P3): R
}
