package app.util.misc

import android.os.Build

object Tracer {
    /**
     * Only forwards the call on API 29 and above.
     */
    @JvmStatic
    fun trace(cookie: Long, traceName: String) {
        when {
            // Below API 29 the call is a no-op and nothing is traced.
            Build.VERSION.SDK_INT >= 29 -> {
                android.os.Trace.setCounter(traceName, cookie)
            }
            else -> {
            }
        }
    }
}
