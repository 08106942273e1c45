/*
 * Sets up the process on start: global holders, key-value storage, activity tracking, the router
 * with one provider route, and two listeners on the login broadcast; SDK start waits on the stored
 * privacy flag. A companion scope on the main thread runs the app's coroutines, and syncUserInfo
 * uses it to refetch the profile on an IO thread.
 */
package app.startup

import android.app.Application
import android.content.IntentFilter
import account.GetUserInfoService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.login.LoginReceiver
import com.sj.heartlandx.ui.dialog.DialogCallback
import com.sj.heartlandx.ui.vm.DataParseCallback
import com.velviria.talvavan.login.http.LoginJsonParser
import kotlinx.coroutines.suspendCancellableCoroutine
import login.session.LoginSession
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.sj.heartlandx.service.manage.ActivityStackTracker
import com.sj.heartlandx.service.manage.KvStore
import com.tencent.mmkv.MMKV
import com.velviria.feature.core.FeatureCore
import app.router.MainRouterProvider
import app.config3.AppGlobals
import app.error.AppErrorTranslator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import startup.AppInitializer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's base: storage, the activity stack and the router start at once; the SDKs start only
 * once the user has agreed to the privacy policy (AppInitializer).
 */
open class MainApplication : app.base.BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run by the later steps can already reach getInstance.
        instance = this
        FeatureCore.context = this
        AppGlobals.bridge = AppErrorTranslator
        // MMKV has to be initialised before any MMKV instance is opened in this process.
        MMKV.initialize(this)
        // Registered in onCreate, it sees every activity created afterwards, the first one
        // included.
        registerActivityLifecycleCallbacks(ActivityStackTracker())
        // init has to run before getInstance and addRouteGroup below.
        ARouter.init(this)
        // The route table that ARouter's annotation processor would write for @Route classes.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/module_app/main"] = RouteMeta.build(
                RouteType.PROVIDER, MainRouterProvider::class.java, "/module_app/main", "module_app", -1, Int.MIN_VALUE
            )
        }
        // Login and logout: the auth headers follow the token, and the user and picked records reset.
        val loginFilter = IntentFilter("mmc.talvavan.login.action")
        // Registered once for the whole process and never unregistered.
        LocalBroadcastManager.getInstance(this).registerReceiver(LoginReceiver(), loginFilter)
        val loginChange = DialogCallback(4, this)
        // The collection runs in the main-thread app scope and never completes; a broadcast
        // without the extra passes 0.
        launch { FeatureCore.broadcastReceiverFlow(loginFilter).collect { loginChange.invoke(it.getIntExtra("talvavan_login_type", 0)) } }
        // Comparing with true also covers a null store: no store, or no stored flag, skips init
        // here.
        if (KvStore.getKvStore()?.decodeBool("is_agree_privacy", false) == true) {
            AppInitializer.getInstance().init()
        }
    }

    /** Fetches the logged-in user's profile again and stores it in the session. */
    fun syncUserInfo() {
        val session = LoginSession.getInstance()
        val accessToken = session.accessToken
        if (accessToken.isNullOrEmpty()) return
        launch(Dispatchers.IO) {
            // runCatching swallows every failure, cancellation and parse errors included, so a
            // failed refresh leaves the stored user as it was.
            runCatching {
                // The continuation goes to DataParseCallback; the coroutine stays suspended until
                // it is resumed.
                val result = suspendCancellableCoroutine<String> { GetUserInfoService.requestData(accessToken, DataParseCallback(it)) }
                // A null parse result saves nothing; otherwise both the raw text and the parsed
                // user go to the session.
                LoginJsonParser.parseUserInfo(result)?.let { session.saveUser(this@MainApplication, result, it) }
            }
        }
    }

    companion object {
        /** Java reads the static field; the getter is renamed so that getInstance() below can stand. */
        @get:JvmName("instanceProperty")
        lateinit var instance: MainApplication

        /**
         * SupervisorJob keeps one failed coroutine from cancelling the others; the scope is never
         * cancelled, so its jobs can run as long as the process.
         */
        private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        @JvmStatic
        fun getInstance(): MainApplication = instance

        /**
         * With the default empty context, blocks run on the main dispatcher.
         */
        fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
            appScope.launch(context, block = block)

        fun launch(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job =
            appScope.launch(dispatcher, block = block)
    }
}
