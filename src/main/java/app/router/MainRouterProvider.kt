package app.router

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.l0_2
import app.result.getLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.app.core.expansion.createIntent
import com.velviria.app.core.expansion.getFragmentActivity
import com.sj.heartlandx.service.arouter.AppRouterProvider
import com.sj.heartlandx.service.manage.AppActivityManager
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.AgreementActivity
import com.sj.heartlandx.ui.activity.AnswerBookActivity
import com.sj.heartlandx.ui.activity.CommemorateListActivity
import com.sj.heartlandx.ui.activity.LoginActivity
import com.sj.heartlandx.ui.activity.MainActivity
import com.sj.heartlandx.ui.activity.MarriageRecordActivity
import com.sj.heartlandx.ui.activity.MeditationActivity
import com.sj.heartlandx.ui.activity.MyPsychologyTestActivity
import com.sj.heartlandx.ui.activity.ServiceWebActivity
import com.sj.heartlandx.ui.activity.StartActivityAction
import com.sj.heartlandx.ui.activity.WelcomeActivity
import com.sj.heartlandx.ui.compose.activity.ComposeActivity
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import oms.mmc.web.WebIntentParams

/**
 * ARouter finds this provider by this path, so callers must use the same string.
 */
@Route(path = "/module_app/main")
class MainRouterProvider : AppRouterProvider {

    override fun init(context: Context?) {
    }

    override fun navigateToLogin(context: Context) {
        val intent = context.createIntent(AnswerBookActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 跳转到登录页并携带回调
     */
    override fun navigateToRoute(context: Context, callback: ((Boolean) -> Unit)?) {
        LoginActivity.Launcher.start(context, null, callback)
    }

    override fun navigateToHome(context: Context) {
        val intent = context.createIntent(MeditationActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 使用 Action 和 Tab 跳转到主页面
     * @param context 上下文
     * @param action 页面动作参数
     * @param tab 当前的页面 tab 参数
     */
    override fun navigateWithArgs(context: Context, action: String?, tab: String?) {
        val intent = context.createIntent(MainActivity::class.java)
        // A null action or tab is still put, as a null String extra.
        intent.putExtra("extra_action", action)
        intent.putExtra("extra_tab", tab)
        context.startActivity(intent)
    }

    /**
     * 跳转到欢迎页
     * @param context 上下文
     * @param action 页面动作参数
     * @param finish 是否关闭其他页面
     */
    override fun openWebPage(context: Context, action: String?, finish: Boolean) {
        val intent = context.createIntent(WelcomeActivity::class.java)
        intent.putExtra("extra_action", action)
        context.startActivity(intent)

        // Every tracked activity except a WelcomeActivity is untracked and finished.
        if (finish) {
            // 关闭除欢迎页以外的所有页面
            val activities = AppActivityManager.activityStack
            if (activities != null) {
                val iterator = activities.iterator()
                while (iterator.hasNext()) {
                    val activity = iterator.next()
                    if (activity.javaClass != WelcomeActivity::class.java) {
                        // Removing through the iterator keeps the walk valid while the list
                        // shrinks.
                        iterator.remove()
                        activity.finish()
                    }
                }
            }
        }
    }

    override fun openUrl(context: Context, url: String?) {
        ServiceLoginManage.requireLogin(context, true) {
            context.startActivity(context.createIntent(CommemorateListActivity::class.java).putExtra("extra_data", url))
        }
    }

    override fun navigateToMessages(context: Context) {
        ServiceLoginManage.requireLogin(context, true) {
            context.startActivity(context.createIntent(MyPsychologyTestActivity::class.java))
        }
    }


    override fun navigateToProfile(context: Context) {
        ComposeActivity.Launcher.start(context, AppPage.SettingsPage(), null)
    }

    override fun navigateToWallet(context: Context) {
        val startIntent = context.createIntent(MarriageRecordActivity::class.java)
        startIntent.putExtra("extra_mode", false)
        // The cast picks the String overload of putExtra, because a bare null would be ambiguous.
        startIntent.putExtra("extra_id", null as String?)
        // Nothing is launched when the context has no FragmentActivity or no launcher is returned.
        context.getFragmentActivity()?.let {
            getLauncher(it)?.launch(startIntent, null)
        }
    }

    override fun navigateToPage(context: Context, id: String?, modeSwitch: ModeSwitchLambda?) {
        ComposeActivity.Launcher.start(context, AppPage.BuddiesPage(false, id), l0_2(25, modeSwitch) as (ActivityResult) -> Unit)
    }

    override fun navigateToSettings(context: Context) {
        ServiceLoginManage.requireLogin(context, true, StartActivityAction(context, 1))
    }

    override fun navigateToSearch(context: Context) {
        ComposeActivity.Launcher.start(context, AppPage.VipIntroPage(), null)
    }

    override fun navigateToCart(context: Context) {
        ComposeActivity.Launcher.start(context, AppPage.OrdersListPage(), null)
    }

    override fun navigateBack(context: Context) {
        ComposeActivity.Launcher.start(context, AppPage.VipIntroPage(), null)
    }

    /**
     * 打开内部 Web Intent
     * @param context 上下文
     * @param intent 需要处理的 Web 参数
     */
    override fun openWebIntent(context: Context, intent: WebIntentParams?) {
        val newIntent = context.createIntent(ServiceWebActivity::class.java)
        newIntent.putExtra("com_velviria_web_intent_params", intent)
        // If getFragmentActivity or getLauncher gives null, the elvis starts the intent directly,
        // without a result launcher.
        context.getFragmentActivity()?.let {
            getLauncher(it)?.launch(newIntent, null)
        } ?: context.startActivity(newIntent)
    }

    /**
     * This is true only when a MainActivity is among the tracked activities. A null list counts as
     * false.
     */
    override fun isLoggedIn(): Boolean {
        val activities = AppActivityManager.activityStack
        if (activities != null) {
            for (activity in activities) {
                if (activity.javaClass == MainActivity::class.java) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 跳转到协议页
     */
    override fun openDeepLink(context: Context, type: String?) {
        val newIntent = context.createIntent(AgreementActivity::class.java)
        newIntent.putExtra("extra_type", type)
        context.startActivity(newIntent)
    }

}
