/*
 * Callable contract taking six arguments, P1 through P6 in order, and returning R; all type
 * parameters are invariant.
 */
package app.functions

interface Function6<P1 : Any?, P2 : Any?, P3 : Any?, P4 : Any?, P5 : Any?, P6 : Any?, R : Any?> : Function<R> {
    fun invoke(
        parameter1: P1,
        parameter2: P2,
        parameter3: P3,
        parameter4: P4,
        parameter5: P5,
        parameter6: P6,
    ): R
}
