/*
 * Starts a single activity that hosts a Compose NavHost. The start page comes from the
 * "route_page" intent extra, and every later move goes through AppNavigator.events. Launcher.start
 * builds the intent and launches it through the caller's activity result launcher, so the caller's
 * intercept can see the result. Inside ComposeApp, Navigate events push destinations, and pages
 * that need login wait for the ensureLoggedIn callback first. Back events pop the stack and hand
 * the result either to the previous entry's savedStateHandle or, when the root page closes, to the
 * activity result.
 */
package com.sj.heartlandx.ui.compose.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.velviria.app.binding.vm.LoadingViewModel
import com.velviria.app.compose.data.EntryResult
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.navigation.route.RoutePage
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.compose.page.AppPage
import compat.IntentParcels
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.screen.AppTheme
import app.ui.screen.HandleNavEntryChanges
import navevent.NavigationEvent
import navigator.AppNavigator
import result.getActivityResultLauncher
import transition.NavTransitions

/**
 * Compose 入口：单个 Activity，NavHost 承载页面。
 */
class ComposeActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * The page must also be Parcelable, or the cast below throws. The intercept only fires
         * when the context resolves to a FragmentActivity that has a result launcher; otherwise
         * this falls back to plain startActivity and the intercept is never called.
         */
        fun start(context: Context, page: AppPage, intercept: ((result: ActivityResult) -> Unit)? = null) {
            val intent = context.createIntent(ComposeActivity::class.java)
            intent.putExtra("route_page", page as Parcelable)
            if (page.isLoginIntercept()) {
                // For login-intercepted pages nothing is launched until ensureLoggedIn runs this
                // callback.
                ServiceLoginManage.ensureLoggedIn(context, true) {
                    context.getFragmentActivity()?.let { it.getActivityResultLauncher()?.launch(intent) { result ->
                        intercept?.invoke(result)
                    } } ?: context.startActivity(intent)
                }
            } else {
                context.getFragmentActivity()?.let { it.getActivityResultLauncher()?.launch(intent) { result ->
                    intercept?.invoke(result)
                } } ?: context.startActivity(intent)
            }
        }
    }

    /**
     * Its loading dialog is bound to this activity in onCreate.
     */
    private val viewModel: LoadingViewModel by viewModels()

    @Composable
    fun ComposeApp(page: RoutePage?, navigationEvents: SharedFlow<NavigationEvent>) {
        val navController = rememberNavController()
        // On recreation page is null, but rememberSaveable restores the saved value without
        // running this lambda, so the !! is only evaluated on a fresh launch.
        val startPage = rememberSaveable { page!! }
        HandleNavEntryChanges(navController)
        // Keying on Unit starts the collector once while ComposeApp stays in composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            // distinctUntilChanged drops an event equal to the one just before it, so an identical
            // event emitted twice in a row is handled once.
            navigationEvents.distinctUntilChanged().collect { event ->
                when (event) {
                    is NavigationEvent.Navigate -> {
                        val target = event.page
                        // Only AppPage targets carry the login flag; any other RoutePage is
                        // navigated to directly.
                        if (target is AppPage && target.isLoginIntercept()) {
                            ServiceLoginManage.ensureLoggedIn(this@ComposeActivity, true) {
                                navController.navigate(event.page)
                            }
                        } else {
                            navController.navigate(target)
                        }
                    }
                    is NavigationEvent.Back -> {
                        // 只处理发给当前栈顶页面的返回事件
                        val currentId = navController.currentBackStackEntry?.id
                        // Back events aimed at another entry are ignored, so a late event from a
                        // page that is already gone cannot pop the current top.
                        if (currentId != event.entryId) return@collect
                        val previous = navController.previousBackStackEntry
                        // No previous entry means the top page is the root, so going back finishes
                        // the activity. A null result sets no result, and a missing resultCode
                        // becomes 0, which is RESULT_CANCELED.
                        if (previous == null) {
                            if (event.result != null) {
                                val intent = Intent()
                                intent.putExtra("extra_result", event.result)
                                setResult(event.resultCode ?: 0, intent)
                            }
                            finish()
                        } else {
                            navController.popBackStack()
                            // The previous entry is still referenced after the pop, so the
                            // EntryResult lands in its savedStateHandle for that page to read.
                            previous.savedStateHandle["nav_entry_extra_result"] =
                                EntryResult(event.resultCode ?: 0, event.result)
                        }
                    }
                }
            }
        }
        NavHost(
            navController = navController,
            startDestination = startPage,
            enterTransition = NavTransitions.enter,
            exitTransition = NavTransitions.exit,
            popEnterTransition = NavTransitions.popEnter,
            popExitTransition = NavTransitions.popExit,
            builder = { appNavGraph() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式：状态栏透明、导航栏使用默认遮罩，让页面背景直画到全屏。
        enableEdgeToEdge()
        // enableEdgeToEdge is called before super.onCreate so the window is set up before any
        // content is attached.
        super.onCreate(savedInstanceState)

        // 重建时不读 intent，起始页由 rememberSaveable 恢复。
        var page: RoutePage? = null
        // A null bundle means a fresh launch; only then is the start page read from the intent.
        if (savedInstanceState == null) {
            // If the extra is missing, onCreate returns before the loading dialog and setContent,
            // so nothing is composed.
            page = IntentParcels.getParcelableExtra(intent, "route_page", RoutePage::class.java) ?: return
        }
        viewModel.registerLoadingDialog(this)
        setContent {
            AppTheme.ThemeContent {
                ComposeApp(page, AppNavigator.events)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new page is not set as a new start destination; it is pushed onto the existing stack
        // through the same event flow that ComposeApp collects.
        val route = intent?.let { IntentParcels.getParcelableExtra(it, "route_page", RoutePage::class.java) } ?: return
        if (route is AppPage && route.isLoginIntercept()) {
            ServiceLoginManage.ensureLoggedIn(this, true) {
                AppNavigator.navigate(route)
            }
        } else {
            AppNavigator.navigate(route)
        }
    }
}
