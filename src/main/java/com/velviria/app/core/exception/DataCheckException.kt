package com.velviria.app.core.exception

/**
 * The server answered, but its business code or data failed the check.
 */
open class DataCheckException(code: Int, message: String) : AppCoreException(code, message)
