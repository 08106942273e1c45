/*
 * Casts with as?, so an AppCoreException, subclasses included, comes back unchanged and any other
 * throwable yields null.
 */
package app.error

import com.velviria.app.core.exception.AppCoreException

/**
 * The app's mapping (AppGlobals.bridge): an error the app raised itself, an AppCoreException with
 * its own message (a refused login, a server's answer), is shown as it is; anything else takes the
 * defaults in ErrorMapper.
 */
object AppErrorTranslator : ErrorTranslator {
    override fun translate(throwable: Throwable): AppCoreException? = throwable as? AppCoreException
}
