/*
 * Exception carrying an integer code with its message; copy builds a new instance, keeping any
 * field passed as null.
 */
package com.velviria.app.core.exception

open class AppCoreException(open val code: Int,
                            message: String
) : Exception(message){
    open val error: String = message

    fun copy(code : Int? = null,
             message : String? = null
    ) = AppCoreException(code ?: this.code, message ?: this.error)
}
