/*
 * Holder is a Kotlin object, so its single ApiClient is created on first access, and the private
 * constructor allows no other instance.
 */
package com.velviria.app.core.api

/**
 * The shared API client of the core module; AppGlobals holds its one instance.
 */
class ApiClient private constructor() {

    object Holder {
        val instance = ApiClient()
    }
}
