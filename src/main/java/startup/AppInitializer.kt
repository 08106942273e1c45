package startup

import app.config4.SdkInitializer
import app.startup.MainApplication

/**
 * Starts what may only run once the user has agreed to the privacy policy: the external log
 * directory and the analytics SDK. Runs once per process.
 */
class AppInitializer private constructor() {

    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
        val app = MainApplication.getInstance()
        SdkInitializer.initExternalDirectory(app)
        SdkInitializer.initUmengSdk(app)
    }

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
