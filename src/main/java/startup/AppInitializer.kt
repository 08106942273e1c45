/*
 * Runs the startup steps that must wait for consent, once per process. In order, it prepares the
 * external directory and Umeng, installs the crash and push handlers, passes the HMAC credentials
 * to the pay HTTP client, and then starts key-value storage and the remote config fetch. The
 * companion holds the single instance whose flag enforces the once-only rule.
 */
package startup

import app.config4.OnlineConfig
import app.crash.CrashHandler
import app.push.PushClickHandler
import app.push.PushMessageHandler
import com.umeng.message.PushAgent
import app.config4.SdkInitializer
import app.startup.MainApplication
import com.talvavan.pay.http.PayHttpApi
import oms.mmc.util.AppUtils
import oms.mmc.util.MmkvStore

/**
 * Starts what may only run once the user has agreed to the privacy policy: the external log
 * directory and the analytics SDK; it also gives the HTTP layer the HMAC key and secret that signed
 * calls need (assets/app.properties) and fetches the remote config. Runs once per process.
 */
class AppInitializer private constructor() {

    private var initialized = false

    fun init() {
        // The flag is set before any work. Any later call returns at once, even if the first call
        // threw part way and left the remaining steps unrun.
        if (initialized) return
        initialized = true
        val app = MainApplication.getInstance()
        SdkInitializer.initExternalDirectory(app)
        SdkInitializer.initUmengSdk(app)
        // Uncaught exceptions are reported through Umeng and logged to the log directory.
        CrashHandler.instance = CrashHandler().also { it.reportHandler = app }
        // Umeng hands arriving push messages and notification taps to the app's handlers.
        PushAgent.getInstance(app).setMessageHandler(PushMessageHandler())
        PushAgent.getInstance(app).setNotificationClickHandler(PushClickHandler())
        // Both values are read from the app's properties and stored on PayHttpApi's shared fields,
        // which its signed calls use from then on.
        PayHttpApi.accessKey = AppUtils.getAppProperty(app, "HMAC_ACCESS_KEY")
        PayHttpApi.hmacSecret = AppUtils.getAppProperty(app, "HMAC_SECRET")
        // The remote config is keyed by the app's product id (the one UpdateManager and
        // WebIntentParams send); it is fetched once the SDKs may start.
        MmkvStore.init()
        OnlineConfig.getInstance().appId = "10392"
        // This runs after appId is assigned on the same shared OnlineConfig instance, so the fetch
        // goes out with that id.
        OnlineConfig.getInstance().fetchRemoteConfig()
    }

    companion object {
        /**
         * This object is created once, when the companion is loaded. Every getInstance call
         * returns it, which is what makes the initialized flag hold for the whole process.
         */
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
