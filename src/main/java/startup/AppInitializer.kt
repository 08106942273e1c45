package startup

import app.config4.OnlineConfig
import app.config4.SdkInitializer
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import oms.mmc.util.AppUtils

/**
 * Starts what may only run once the user has agreed to the privacy policy: the external log
 * directory and the analytics SDK; it also gives the HTTP layer the HMAC key and secret that signed
 * calls need (assets/app.properties). Runs once per process.
 */
class AppInitializer private constructor() {

    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
        val app = MainApplication.getInstance()
        SdkInitializer.initExternalDirectory(app)
        SdkInitializer.initUmengSdk(app)
        PayHttpApi.accessKey = AppUtils.getAppProperty(app, "HMAC_ACCESS_KEY")
        PayHttpApi.hmacSecret = AppUtils.getAppProperty(app, "HMAC_SECRET")
        // The online config (web URLs of the tabs) reads and fetches under the app's config id.
        oms.mmc.util.MmkvStore.init()
        OnlineConfig.getInstance().appId = AppUtils.getAppProperty(app, "ONLINE_APP_ID")
        OnlineConfig.getInstance().fetchRemoteConfig()
    }

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
