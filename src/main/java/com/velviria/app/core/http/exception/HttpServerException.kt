package com.velviria.app.core.http.exception

import com.velviria.app.core.exception.AppCoreException

/**
 * 服务器异常
 *
 */
open class HttpServerException(code: Int, message: String) : AppCoreException(code, message)
