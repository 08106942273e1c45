/*
 * Each test launches the app fresh, logs in a new numbered phone user, reaches a screen through
 * NavigationHelper by module name or URL, and then checks what that screen left behind: MMKV
 * flags, cache files, update preferences, WebView URLs and JS interfaces. Robolectric only records
 * startActivity calls, so follow starts every queued intent itself before it waits for the server
 * and returns StartApp.current. Compose screens are driven through semantics nodes with sibling,
 * click and tapInDialog. viewModel reaches a screen's view model through the navigation host's
 * per-entry stores by reflection.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import app.home.SettingsDebuggerState;
import com.sj.heartlandx.service.manage.NavigationHelper;
import com.sj.heartlandx.service.manage.ServiceLoginManage;
import com.sj.heartlandx.ui.activity.AgreementActivity;
import com.sj.heartlandx.ui.activity.ServiceWebActivity;
import com.sj.heartlandx.ui.compose.activity.ComposeActivity;
import com.sj.heartlandx.ui.vm.SettingsViewModel;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.util.Map;
import login.session.LoginSession;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35, 37, 39-43: settings, update check, debugger, web pages, JS bridge, module router. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

  static {
    StartApp.print = false;
  }

  /** Each test logs in a new user (a phone of its own), so the profile page comes each time. */
  static int users = 0;

  static String login() {
    // The first calls give 13800138000, then 13800138001, and so on.
    return StartApp.login("1380013800" + users++);
  }

  /** Job 39: the recommend switch is saved, the cache is cleared after the confirm dialog. */
  @Test
  public void settingsPage() throws Exception {
    Activity settings = openModule("settings_page");
    assertTrue(settings instanceof ComposeActivity);
    // The switch is taken to be the node right after the label among its parent's children, hence
    // offset 1.
    click(sibling(StartApp.findNode(StartApp.roots(), "通知提醒"), 1));
    // The default is false, so the check passes only if the switch really stored true.
    assertTrue(MMKV.mmkvWithID("kv_base", 2).decodeBool("is_setting_recommend", false));

    File junk = new File(settings.getCacheDir(), "junk.bin");
    // A 4096-byte file in the cache directory must be gone once the dialog's confirm is tapped.
    java.nio.file.Files.write(junk.toPath(), new byte[4096]);
    StartApp.steps("清除缓存");
    tapInDialog("Confirm");
    assertFalse(junk.exists());
  }

  /** Job 41: the version row asks the server for the latest version; the same version is "latest". */
  @Test
  public void versionRowChecksForUpdate() throws Exception {
    // The published version is the same as the app's own, so the check must end in the
    // latest-version toast.
    server.WebRoutes.publish(StartApp.SERVER, "10392", "1.0.0", "HeartlandX", "fixes", "https://api.example/app/heartlandx.apk");
    openModule("settings_page");
    StartApp.steps("版本号");
    assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Job 41: a newer version is kept as the one to offer and the check's dialog closes; this call
   * (not silent, installOnFinish off) neither downloads the APK nor shows the update dialog.
   */
  @Test
  public void versionRowSeesNewerVersion() throws Exception {
    server.WebRoutes.publish(StartApp.SERVER, "10392", "1.0.1", "HeartlandX", "fixes", "https://api.example/app/heartlandx.apk");
    Activity settings = openModule("settings_page");
    StartApp.steps("版本号");
    StartApp.waitForServer();
    // The check's progress dialog must exist but already be dismissed, and the no-update toast
    // must not appear.
    assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(ShadowToast.showedToast("当前已是最新版本"));
    // Kept under keys ending in the channel (none in the manifest here).
    java.util.TreeMap<String, Object> kept = new java.util.TreeMap<>();
    // Each key loses the suffix after its last underscore, so "SP_VERSION_" plus a channel becomes
    // "SP_VERSION". The TreeMap sorts the keys, which keeps toString's order fixed for the
    // comparison.
    settings.getSharedPreferences("update_data", 0).getAll().forEach((k, v) -> kept.put(k.substring(0, k.lastIndexOf('_')), v));
    assertEquals("{SP_HAVE_UPDARE=true, SP_VERSION=1.0.1}", kept.toString());
    // An empty download directory shows that no APK was fetched.
    assertEquals(0, new File(oms.mmc.version.update.UpdateHelper.getDownloadDir(settings)).list().length);
  }

  /** Job 42: with its flag set, the debugger shows the session and opens a typed address. */
  @Test
  public void debuggerOpensUrl() throws Exception {
    Activity settings = openModule("settings_page");
    SettingsViewModel vm = viewModel((ComposeActivity) settings, SettingsViewModel.class);
    SettingsDebuggerState s = vm.getDebugState().getValue();
    // Every field is copied from the current state except the first, which is set to true to turn
    // the debugger on.
    vm.getDebugState().setValue(new SettingsDebuggerState(true, s.getFormatDebugInfo(), s.getDebugPriceEnable(),
        s.getModuleEditContent(), s.getActionEditContent(), s.getUrlEditContent()));
    // Idling lets Compose recompose, so the DEBUG section exists before the node search.
    ShadowLooper.idleMainLooper();
    assertNotNull(StartApp.findNode(StartApp.roots(), "DEBUG"));
    assertTrue(vm.getDebugState().getValue().getFormatDebugInfo().contains("userId：" + LoginSession.getInstance().userInfo.getUserId()));
    click(sibling(StartApp.findNode(StartApp.roots(), "是否打开测试价格"), 1));
    assertTrue(MMKV.mmkvWithID("kv_base", 2).decodeBool("is_debug_price", false));
    StartApp.steps("请输入网页链接=https://app.example/h5/debug,跳转");
    // Only the part before "?" is compared, since the page may append query parameters to the
    // address.
    assertEquals("https://app.example/h5/debug", loadedUrl(follow()).split("\\?")[0]);
  }

  /** Job 43: agreements, customer service and rating open their pages. */
  @Test
  public void agreementsServiceAndRating() throws Exception {
    Activity agreement = openModule("agreement_privacy");
    assertTrue(agreement instanceof AgreementActivity);
    assertEquals(AgreementActivity.PRIVACY_URL, loadedUrl(agreement));
    agreement.finish();
    // navigateToModule starts from whatever activity is current once the agreement page is
    // finished.
    NavigationHelper.INSTANCE.navigateToModule(StartApp.current(), "online_service_contact", null);
    Activity service = follow();
    assertTrue(service instanceof ServiceWebActivity);
    assertTrue(loadedUrl(service).startsWith("https://support.example?u_id=" + LoginSession.getInstance().userInfo.getUserId()));
    service.finish();
    NavigationHelper.INSTANCE.navigateToModule(StartApp.current(), "qs_user_go_evaluate_market", null);
    // The market intent is read straight off the queue rather than through follow, which needs a
    // component class name to build an activity.
    Intent market = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("market://details?id=com.sj.heartlandx", market.getDataString());
    assertTrue(MMKV.mmkvWithID("kv_base", 2).decodeBool("is_evaluate_market", false));
  }

  /** Job 35: openUrl shows the page in ServiceWebActivity, titled with the app's name. */
  @Test
  public void openUrlShowsPage() throws Exception {
    StartApp.launch();
    StartApp.steps(login());
    NavigationHelper.INSTANCE.openUrl(StartApp.current(), "https://app.example/h5/page");
    Activity web = follow();
    assertTrue(web instanceof ServiceWebActivity);
    assertEquals("https://app.example/h5/page", loadedUrl(web).split("\\?")[0]);
  }

  /** Job 37: a page's script reads user/app/device info, goes to a module, logs out and closes. */
  @Test
  public void jsBridgeAnswersPage() throws Exception {
    StartApp.launch();
    StartApp.steps(login());
    NavigationHelper.INSTANCE.openUrl(StartApp.current(), "https://app.example/h5/page");
    Activity web = follow();
    WebView view = find(web.getWindow().getDecorView(), WebView.class);
    // The JS interfaces are fetched by the names the page registered on the WebView.
    MMCJsCallJava app = (MMCJsCallJava) Shadows.shadowOf(view).getJavascriptInterface("lingjiWebApp");
    MMCJsCallJavaV2 events = (MMCJsCallJavaV2) Shadows.shadowOf(view).getJavascriptInterface("MMCWKEventClient");

    assertEquals(LoginSession.getInstance().userInfo.getUserId(), new JSONObject(app.getUserInfo()).getString("userid"));
    // pluginid carries the package name after its "@".
    assertEquals("com.sj.heartlandx", new JSONObject(app.getAppInfo()).getString("pluginid").split("@")[1]);
    assertTrue(new JSONObject(app.getDeviceInfo()).length() > 0);
    app.MMCLogin("onLogin");
    ShadowLooper.idleMainLooper();
    // The callback name passed to MMCLogin must appear in the WebView's last loaded URL, and the
    // URL is also the failure message.
    assertTrue(Shadows.shadowOf(view).getLastLoadedUrl(), Shadows.shadowOf(view).getLastLoadedUrl().contains("onLogin"));

    // MMCGoto takes JSON whose controller is a module name, here the settings page.
    app.MMCGoto("{\"controller\":\"settings_page\",\"gotoParams\":{\"data\":\"\"}}");
    ShadowLooper.idleMainLooper();
    Activity settings = follow();
    assertTrue(settings instanceof ComposeActivity);
    settings.finish();

    events.postMessage("{\"methodName\":\"finishWebActivity\"}");
    ShadowLooper.idleMainLooper();
    assertTrue(web.isFinishing());

    // Logout runs last because every earlier call needs the logged-in session.
    app.MMCLogout();
    ShadowLooper.idleMainLooper();
    assertFalse(ServiceLoginManage.isLoggedIn());
  }

  /** Job 40: each module name opens its screen. */
  @Test
  public void modulesOpenTheirScreens() throws Exception {
    StartApp.launch();
    StartApp.steps(login());
    Activity main = StartApp.current();
    String[][] modules = {
        {"my_record", "ComposeActivity"}, {"my_orders", "ComposeActivity"}, {"my_vip", "ComposeActivity"},
        {"settings_page", "ComposeActivity"}, {"vip_welfare_center", "ComposeActivity"},
        {"main_page", "MainActivity"}, {"agreement_user", "AgreementActivity"},
        {"qs_user_psychology_record", "MyPsychologyTestActivity"}, {"my_two_record", "MarriageRecordActivity"},
        {"user_meditate_record", "MeditateListActivity"}, {"online_service_contact", "ServiceWebActivity"},
        {"tool_meditation", "MeditationActivity"}, {"tool_daanzhishu", "AnswerBookActivity"},
        {"commemorate_list", "CommemorateListActivity"},
    };
    java.util.List<String> wrong = new java.util.ArrayList<>();
    for (String[] module : modules) {
      // Catching Throwable records a module that fails to open and lets the loop go on to the
      // rest.
      try {
        NavigationHelper.INSTANCE.navigateToModule(main, module[0], null);
        Activity opened = follow();
        if (!opened.getClass().getSimpleName().equals(module[1])) wrong.add(module[0] + " -> " + opened.getClass().getSimpleName());
        // The main activity is never finished, so every later module still has a host to navigate
        // from.
        if (opened != main) opened.finish();
        ShadowLooper.idleMainLooper();
      } catch (Throwable e) {
        wrong.add(module[0] + " -> " + e);
      }
    }
    // All mismatches are reported together, and an empty list prints as "[]".
    assertEquals("[]", wrong.toString());
  }

  // ---- helpers ----

  /** Logs in from the start, then opens the module as the router does. */
  static Activity openModule(String module) throws Exception {
    StartApp.launch();
    StartApp.steps(login());
    // navigateToModule only queues the intent, and follow starts it.
    NavigationHelper.INSTANCE.navigateToModule(StartApp.current(), module, null);
    return follow();
  }

  /** Starts the activities the app asked for, as the system would, and lets the server answer. */
  static Activity follow() throws Exception {
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // getNextStartedActivity pops one intent at a time, and an activity being set up can queue
    // further ones. The loop therefore runs until the queue is empty.
    while (next != null) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      // setup takes the activity through create, start and resume, as a real launch would.
      Robolectric.buildActivity(type, next).setup();
      next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    StartApp.waitForServer();
    return StartApp.current();
  }

  /**
   * Nodes are matched by semantics id, not by object identity. The offset counts within the
   * parent's children, so 1 is the next node.
   */
  static SemanticsNode sibling(SemanticsNode node, int offset) {
    java.util.List<SemanticsNode> children = node.getParent().getChildren();
    for (int i = 0; i < children.size(); i++) {
      if (children.get(i).getId() == node.getId()) return children.get(i + offset);
    }
    throw new AssertionError("no sibling");
  }

  static void click(SemanticsNode node) {
    // The node's action is triggered, and idling then runs the work the click posted.
    StartApp.act(node, null);
    ShadowLooper.idleMainLooper();
  }

  /** Taps the text in the dialog shown last (Compose dialogs have their own window). */
  static void tapInDialog(String text) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The search starts at the dialog window's decor view, not at StartApp.roots().
    SemanticsNode node = StartApp.findNode(dialog.getWindow().getDecorView(), text);
    assertNotNull(text, node);
    click(node);
  }

  static String loadedUrl(Activity activity) {
    // The first WebView found depth-first is taken as the page's view.
    return Shadows.shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
  }

  /** The view model of the given type in the Compose host's navigation entries. */
  @SuppressWarnings("unchecked")
  static <T extends ViewModel> T viewModel(ComposeActivity activity, Class<T> type) throws Exception {
    ViewModelStore store = activity.getViewModelStore();
    // Only the NavControllerViewModel is opened. Its private viewModelStores map holds one store
    // per navigation back-stack entry, and the first view model of the requested type in any of
    // them is returned.
    for (String key : store.keys()) {
      ViewModel vm = store.get(key);
      if (!(vm instanceof androidx.navigation.NavControllerViewModel)) continue;
      java.lang.reflect.Field f = vm.getClass().getDeclaredField("viewModelStores");
      f.setAccessible(true);
      for (ViewModelStore entry : ((Map<String, ViewModelStore>) f.get(vm)).values()) {
        for (String k : entry.keys()) if (type.isInstance(entry.get(k))) return (T) entry.get(k);
      }
    }
    // Thrown when no entry holds a view model of the type, for example before the screen has been
    // navigated to.
    throw new AssertionError("no " + type.getSimpleName());
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, Class<T> type) {
    // The search is depth-first and preorder, and the view itself counts. It returns null when
    // nothing in the tree matches.
    if (type.isInstance(view)) return (T) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
