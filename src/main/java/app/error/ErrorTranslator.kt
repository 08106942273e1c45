/*
 * Hook that ErrorMapper tries first; returning null lets its own type-based mapping run.
 */
package app.error

import com.velviria.app.core.exception.AppCoreException

interface ErrorTranslator {
   fun translate(throwable: Throwable): AppCoreException?
}
