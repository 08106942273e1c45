/*
 * Holds process-wide mutable references: bridge and sessionHolder start null, apiClient starts as
 * ApiClient.Holder.instance.
 */
package app.config3

import app.error.ErrorTranslator
import app.util2.AppUtils
import com.velviria.app.core.api.ApiClient

object AppGlobals {

    @JvmField
    var bridge: ErrorTranslator? = null

    @JvmField
    var sessionHolder: AppUtils? = null

    @JvmField
    var apiClient: ApiClient = ApiClient.Holder.instance
}
