/*
 * Drives the whole app through StartApp. Each test launches it, logs in with WebJobsTest's login
 * steps, then triggers one entry point and checks the screen or file it leads to. The entry points
 * are an action payload, a worker crash, a content provider query, a pushed message, the launch
 * image, and a page view. Activities the app starts are picked up with WebJobsTest.follow, and the
 * loaded URL is compared without its query string. Screen printing is turned off once for the
 * class, so StartApp.steps throws on any step whose text is not on screen.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.sj.heartlandx.service.manage.NavigationHelper;
import com.sj.heartlandx.ui.activity.ServiceWebActivity;
import com.sj.heartlandx.ui.compose.activity.ComposeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 40, 45, 46, 48-50: action router, push, launch image, analytics, shared providers, crash log. */
@RunWith(RobolectricTestRunner.class)
public class RouterJobsTest {

  static {
    // Set before any test runs, so StartApp neither prints nor saves screens, and a step whose
    // text is missing throws an AssertionError instead of only being reported.
    StartApp.print = false;
  }

  /**
   * Runs before each test and ahead of the launch inside it, so the app sees mounted storage from
   * its very start.
   */
  @Before
  public void freshStart() throws Exception {
    // A phone with its shared storage mounted: the app keeps its log directory there.
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
  }

  /** Job 40: action 102 opens its URL, action 110 the module it names (here the record picker). */
  @Test
  public void actionContentOpensUrlAndModule() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    Activity main = StartApp.current();
    // The payload is JSON text whose action is a string; for action 102 the actioncontent is the
    // URL itself.
    NavigationHelper.INSTANCE.handleActionContent(main, "{\"action\":\"102\",\"actioncontent\":\"https://app.example/h5/act\"}");
    Activity web = WebJobsTest.follow();
    assertTrue(web instanceof ServiceWebActivity);
    // Splitting on "?" drops any query string the loaded URL carries, so ".../h5/act?x=1" still
    // compares equal to ".../h5/act".
    assertEquals("https://app.example/h5/act", WebJobsTest.loadedUrl(web).split("\\?")[0]);
    // Finishing the web screen means StartApp.current() skips it, so the main activity is on top
    // again for the next action.
    web.finish();
    // For action 110 the actioncontent is itself JSON text, so it is escaped twice: once inside
    // the outer JSON string and once for Java.
    NavigationHelper.INSTANCE.handleActionContent(main,
        "{\"action\":\"110\",\"actioncontent\":\"{\\\"modulename\\\":\\\"single_record_action\\\"}\"}");
    assertTrue(WebJobsTest.follow() instanceof ComposeActivity);
  }

  /** Job 50: once the app has started, an uncaught exception on a background thread leaves a crash log. */
  @Test
  public void crashLeavesLogFile() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    // The lambda throws out of run, so the exception is uncaught on this thread and goes to the
    // uncaught exception handler in effect.
    Thread worker = new Thread(() -> {
      throw new IllegalStateException("crash on worker");
    });
    worker.start();
    // join returns only after the thread has ended, and its uncaught exception handler runs before
    // that, so whatever it writes is done before the directory is listed.
    worker.join();
    java.io.File[] logs = new java.io.File(oms.mmc.util.LogUtil.logDir).listFiles();
    // Exactly one file is expected, so a log left in the same directory by an earlier crash in
    // this JVM would fail this check.
    assertTrue(logs != null && logs.length == 1);
    // The bytes are decoded with the platform default charset; the message is plain ASCII, so it
    // matches either way.
    String log = new String(java.nio.file.Files.readAllBytes(logs[0].toPath()));
    assertTrue(log, log.contains("crash on worker"));
  }

  /** Job 49: another process asks the login provider for the login and the user (user/1, user/2). */
  @Test
  public void userProviderAnswersLogin() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    // A phone creates the manifest's providers at start.
    org.robolectric.Robolectric.setupContentProvider(com.velviria.talvavan.login.provider.TalvavanUserProvider.class,
        "com.sj.heartlandx.login.user.provider");
    // The authority is the one the provider was set up under just above, so the resolver reaches
    // that instance.
    android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
    // The provider answers through getType. As the asserts check, user/2 yields text containing
    // the user id and user/1 yields text containing the access token.
    String user = resolver.getType(android.net.Uri.parse("content://com.sj.heartlandx.login.user.provider/user/2"));
    // The answer is also the assertion message, so a failure prints what the provider returned.
    assertTrue(user, user.contains(login.session.LoginSession.getInstance().userInfo.getUserId()));
    String token = resolver.getType(android.net.Uri.parse("content://com.sj.heartlandx.login.user.provider/user/1"));
    assertTrue(token, token.contains(login.session.LoginSession.getInstance().getAccessToken()));
  }

  /** Job 45: a pushed message with a picture posts a notification; its tap opens the message's page. */
  @Test
  public void pushNotificationTapRunsAction() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    // extra carries the action payload that the tap runs, plus the picture, title and text. The
    // picture URL points at the local server, so fetching it never leaves this machine.
    org.json.JSONObject extra = new org.json.JSONObject().put("action", "102").put("actioncontent", "https://app.example/h5/push")
        .put("bigimgurl", StartApp.SERVER.url() + "/push/picture.png").put("titletext", "New reading").put("contentext", "Open it");
    // A custom display_type with an empty custom body; the title checked below comes from extra's
    // titletext.
    org.json.JSONObject message = new org.json.JSONObject().put("display_type", "custom").put("msg_id", "m1")
        .put("body", new org.json.JSONObject().put("custom", "")).put("extra", extra);
    // Delivers the message straight to the push SDK's message handler, the way an arriving push
    // would reach it.
    com.umeng.message.PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new com.umeng.message.entity.UMessage(message));
    android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
    // The notification is posted asynchronously. This polls up to 100 times, 100 ms apart (about
    // 10 s), running main-looper tasks each time, until the notification with id 250 appears.
    for (int i = 0; i < 100 && org.robolectric.Shadows.shadowOf(manager).getNotification(250) == null; i++) {
      Thread.sleep(100);
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
    android.app.Notification notification = org.robolectric.Shadows.shadowOf(manager).getNotification(250);
    assertEquals("New reading", notification.extras.getString(android.app.Notification.EXTRA_TITLE));

    // Under Robolectric, sending the content intent only records a service start, so the next
    // started service is fetched and run by hand.
    notification.contentIntent.send();
    android.content.Intent tap = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
    // create then startCommand(0, 1) delivers the tap intent with flags 0 and start id 1, as the
    // system would.
    org.robolectric.Robolectric.buildService(com.velviria.push.core.notify.NotifyManagerIntentService.class, tap).create().startCommand(0, 1);
    // An IntentService handles its intent on its own worker thread, so this waits up to 5 s of
    // real time for it to start an activity.
    for (int i = 0; i < 50 && org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() == null; i++) Thread.sleep(100);
    Activity web = WebJobsTest.follow();
    assertTrue(web instanceof ServiceWebActivity);
    assertEquals("https://app.example/h5/push", WebJobsTest.loadedUrl(web).split("\\?")[0]);
  }

  /** Job 46: the launch page shows its cached image, and a tap closes it and runs its action. */
  @Test
  public void launchImageTapRunsAction() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
    String image = "https://img.example/launch/spring.png";
    // The cache file name is the URL with "/" replaced by "_" and ":" by "&", so this image is
    // stored as "https&__img.example_launch_spring.png" in the image cache directory.
    java.io.File cached = new java.io.File(app.cache.image.ImageCache.getImageCacheDir(context), image.replace("/", "_").replace(":", "&"));
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(cached)) {
      // A blank 36×64 PNG is enough, since the check is only that a drawable got set.
      android.graphics.Bitmap.createBitmap(36, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    // show_time is in seconds; the 3 here is checked below as 2900 ms and then 100 ms more.
    android.content.Intent intent = new android.content.Intent(context, com.velviria.core.share.ui.LaunchActivity.class)
        .putExtra("img_url", image).putExtra("action", 102).putExtra("actioncontent", "https://app.example/h5/launch").putExtra("show_time", 3);
    com.velviria.core.share.ui.LaunchActivity launch =
        org.robolectric.Robolectric.buildActivity(com.velviria.core.share.ui.LaunchActivity.class, intent).setup().get();
    assertTrue(launch.launchImage.getDrawable() != null);
    // One tap both finishes the launch page and runs action 102 with its URL.
    launch.launchImage.performClick();
    assertTrue(launch.isFinishing());
    Activity web = WebJobsTest.follow();
    assertTrue(web instanceof ServiceWebActivity);
    assertEquals("https://app.example/h5/launch", WebJobsTest.loadedUrl(web).split("\\?")[0]);

    // Untouched, the page closes itself after show_time seconds.
    launch = org.robolectric.Robolectric.buildActivity(com.velviria.core.share.ui.LaunchActivity.class, intent).setup().get();
    // At 2.9 s of the 3 s the page is still open; the next 100 ms reach 3 s and it finishes, which
    // pins the close to show_time × 1000 ms.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertFalse(launch.isFinishing());
    org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(launch.isFinishing());
  }

  /** Job 48: a page view reaches the analytics stand-in (its log), and no call asks for a host off this machine. */
  @Test
  public void analyticsStayOnMachine() throws Exception {
    java.util.List<String> outside = new java.util.concurrent.CopyOnWriteArrayList<>();
    // The previous default is restored in finally, so later tests in the same JVM keep their usual
    // proxy selection.
    java.net.ProxySelector previous = java.net.ProxySelector.getDefault();
    java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
      @Override
      public java.util.List<java.net.Proxy> select(java.net.URI uri) {
        if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) outside.add(uri.toString());
        // Always answers NO_PROXY, so connections still go straight out; the selector only records
        // hosts and blocks nothing.
        return java.util.List.of(java.net.Proxy.NO_PROXY);
      }

      @Override
      public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
      }
    });
    try {
      StartApp.launch();
      StartApp.steps(WebJobsTest.login());
      // Under Robolectric, navigateToModule only records the activity start, so the intent is
      // taken and the ComposeActivity is built here.
      NavigationHelper.INSTANCE.navigateToModule(StartApp.current(), "settings_page", null);
      android.content.Intent page = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
      org.robolectric.android.controller.ActivityController<ComposeActivity> settings =
          org.robolectric.Robolectric.buildActivity(ComposeActivity.class, page).setup();
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
      // Pausing and stopping the page ends its view, so the EventTracker log line containing $Scan
      // must be present by the time it is checked.
      settings.pause().stop();
      assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.contains("$Scan")));
      // Two real seconds give any background request time to reach the proxy selector before the
      // list is checked; an empty list prints as "[]".
      Thread.sleep(2000);
      assertEquals("[]", outside.toString());
    } finally {
      java.net.ProxySelector.setDefault(previous);
    }
  }
}
