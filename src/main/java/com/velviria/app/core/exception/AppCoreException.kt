package com.velviria.app.core.exception

open class AppCoreException(open val code: Int,
                            open val error: String
) : Exception(error){
    /**
     * Null arguments keep this instance's values. The result is always the base class, never a
     * subclass.
     */
    fun copy(code : Int? = null,
             error : String? = null
    ) = AppCoreException(code ?: this.code, error ?: this.error)
}
