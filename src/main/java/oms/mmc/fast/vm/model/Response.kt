/*
 * Serializable result holding data and an optional throwable; it counts as successful exactly when
 * throwable is null.
 */
package oms.mmc.fast.vm.model

import java.io.Serializable

class Response<T>(var data: T, var throwable: Throwable?) : Serializable {
    var core = 0
    var msg = ""

    val isSuccessful: Boolean
        get() = throwable == null
}
