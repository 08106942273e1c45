/*
 * Holds one static cached holder of optional get, set and clear Method handles, plus an all-null
 * EMPTY holder.
 */
package app.reflect

import java.lang.reflect.Method

class ReflectCache {

    class MethodHolder(
        val getMethod: Method?,
        val setMethod: Method?,
        val clearMethod: Method?
    )

    companion object {
        @JvmField
        var cached: MethodHolder? = null

        @JvmField
        val EMPTY = MethodHolder(null, null, null)
    }
}
