package app.util.misc

import android.os.Build
import androidx.lifecycle.t0_2

object Tracer {
    /**
     * Only forwards the call on API 29 and above.
     */
    @JvmStatic
    fun trace(cookie: Long, traceName: String) {
        when {
            // Below API 29 the call is a no-op and nothing is traced.
            Build.VERSION.SDK_INT >= 29 -> {
                t0_2.g(cookie, traceName)
            }
            else -> {
            }
        }
    }
}
