/*
 * Drives one run of the app through meditation sessions, their summary and history, the Mine tab
 * tools and the psychology-test list, checking both the screens and the records kept in
 * StartApp.SERVER.store. The helpers wrap StartApp: settle waits for server answers and posted
 * main-thread work, nextScreen hands back pending activity results before starting the screen the
 * app asked for, and back finishes the top screen and then runs nextScreen. The sections must run
 * in this order inside one method. They share the logged-in user and the stored meditations, and
 * later sections read saved.get(0), the record of the first session.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonObject;
import com.sj.heartlandx.ui.activity.AnswerBookActivity;
import com.sj.heartlandx.ui.activity.MeditateActivity;
import com.sj.heartlandx.ui.activity.MeditateFinishActivity;
import com.sj.heartlandx.ui.activity.MeditateListActivity;
import com.sj.heartlandx.ui.activity.MyPsychologyTestActivity;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 21-26: the Mine tab and its tools, the meditation tab, session, summary and history. One
 * run of the app takes them in turn: a second app start in the same JVM closes after the privacy
 * dialog (no next screen reaches the new app), so each job is a section here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolJobsTest {
  static {
    // Set in a static block so it already holds when the runner builds the first test instance.
    StartApp.print = false;
  }

  /**
   * Opens the Mine tab directly: a tap scrolls through the Constellation tab, whose page fails
   * while OnlineConfig has no appId (nothing sets it yet).
   */
  static void openMineTab() throws Exception {
    ViewPager2 pager = StartApp.current().findViewById(R.id.viewPager2);
    // The last adapter index is taken as the Mine tab. Passing false makes ViewPager2 jump
    // straight there, so no page in between is brought in by a scroll.
    pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
    settle();
  }

  /** Lets the server stand-in answer and the main thread run what it posted. */
  static void settle() throws InterruptedException {
    StartApp.waitForServer();
  }

  static void assertOnScreen(String text) {
    // StartApp.find returns null when no view in the current roots shows the text, and the failure
    // message then names the missing text.
    assertNotNull("not on screen: " + text, StartApp.find(StartApp.roots(), text));
  }

  /** Closes the screen on top, as the back key does. */
  static void back() throws InterruptedException {
    // finish only marks the activity. settle lets its teardown run, and nextScreen then delivers
    // any result to the screen below it.
    StartApp.current().finish();
    settle();
    nextScreen();
  }

  /** Hands finished screens' results back and opens the screens started meanwhile. */
  static void nextScreen() throws InterruptedException {
    while (StartApp.deliverResults()) settle();
    // This runs only after deliverResults returns false. Each delivered result is settled first,
    // because handling one result can finish another screen that also has a result to deliver.
    StartApp.startNextActivity();
    settle();
  }

  @Test
  public void toolJobsFromTheStart() throws Exception {
    StartApp.launch();
    StartApp.steps(StartApp.LOGIN);
    // The user-center id is the owner key that every store query below filters on.
    String user = LoginSession.getInstance().userInfo.getUserCenterId();

    // Job 22: the tab's defaults (a minute of the sleep mode) start a session: 3-2-1, then the
    // music plays and the minute counts down.
    StartApp.steps("Main tab meditation,Start");
    MeditateActivity session = (MeditateActivity) StartApp.current();
    assertEquals(com.sj.heartlandx.bean.MeditateMode.SLEEP, session.getViewModel().getModeType());
    assertOnScreen("01:00");
    // Four seconds of virtual time carry the session past its 3-2-1 count-in. The countdown text
    // must then be empty.
    ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    settle();
    assertEquals("", session.getViewModel().getCountdownText().getValue());

    // Job 23: at the end the session is saved and the summary screen shows the totals.
    ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    settle();
    nextScreen();
    List<JsonObject> saved = StartApp.SERVER.store.list("meditations", "owner", user);
    assertEquals(1, saved.size());
    // The sleep session's stored type must read "1".
    assertEquals("1", saved.get(0).get("type").getAsString());
    assertTrue(StartApp.current() instanceof MeditateFinishActivity);
    back();

    // Job 22 again with a second mode, picked in the tab's mode dialog.
    StartApp.steps("Pick mode,Meditate mode relax");
    assertOnScreen("Meditate mode relax");
    StartApp.steps("Start");
    assertEquals(com.sj.heartlandx.bean.MeditateMode.RELAX, ((MeditateActivity) StartApp.current()).getViewModel().getModeType());
    // 64 seconds is the 4 of the count-in plus the 60 of the session, advanced in one call.
    ShadowLooper.idleMainLooper(64, TimeUnit.SECONDS);
    settle();
    nextScreen();
    saved = StartApp.SERVER.store.list("meditations", "owner", user);
    assertEquals(2, saved.size());
    assertTrue(StartApp.current() instanceof MeditateFinishActivity);
    back();

    // Job 23: a total of a day and more shows its whole hours (24 stored before this session).
    Map<String, String> day = new LinkedHashMap<>();
    // Owner, type and both formatted fields are copied from the first record, so the extra row is
    // listed with the user's own sessions.
    for (String key : new String[] {"owner", "type", "created_at", "created_format", "type_format"}) day.put(key, saved.get(0).get(key).getAsString());
    // 86400 seconds is exactly 24 hours.
    day.put("duration", "86400");
    StartApp.SERVER.store.create("meditations", day);
    StartApp.steps("Start");
    ShadowLooper.idleMainLooper(64, TimeUnit.SECONDS);
    settle();
    nextScreen();
    long total = 0;
    for (JsonObject stored : StartApp.SERVER.store.list("meditations", "owner", user)) total += stored.get("duration").getAsLong();
    // The total is 86400 plus the three sessions' durations, so it must lie above a day and below
    // 25 hours.
    assertTrue(total > 86400 && total < 90000);
    // For example, sessions totalling 180 seconds give 86580: 86580 / 60 = 1443, 1443 % 60 = 3 and
    // 86580 % 60 = 0, which shows "24时03分00秒". The hour stays 24 because the total is under 90000.
    assertOnScreen(String.format("24时%02d分%02d秒", total / 60 % 60, total % 60));
    back();

    // Job 21: the Mine tab shows the server's service list and tool grid.
    openMineTab();
    for (String title : new String[] {"我的订单", "设置", "冥想记录", "答案之书", "我的测试"}) assertOnScreen(title);

    // Job 24: the history lists the saved session.
    StartApp.steps("冥想记录");
    assertTrue(StartApp.current() instanceof MeditateListActivity);
    // A history row shows the first session's created_format text together with the label of its
    // mode.
    assertOnScreen(saved.get(0).get("created_format").getAsString());
    assertOnScreen("睡眠");
    back();

    // Job 25: the book answers the same question the same way; "again" brings the question back.
    StartApp.steps("答案之书");
    AnswerBookActivity book = (AnswerBookActivity) StartApp.current();
    String answer = null;
    // In the second pass the again button is tapped first. The question must be back on screen and
    // the answer cleared before the same question is asked again, and the new answer must equal
    // the first.
    for (int i = 0; i < 2; i++) {
      if (i > 0) {
        StartApp.tap(book.findViewById(R.id.again_view));
        settle();
        assertTrue(book.findViewById(R.id.question_view).isShown());
        assertEquals("", book.getViewModel().getAnswerText().getValue());
      }
      ((android.widget.EditText) book.findViewById(R.id.question_view)).setText("明天会下雨吗");
      StartApp.tap(book.findViewById(R.id.answer_view));
      settle();
      String shown = book.getViewModel().getAnswerText().getValue();
      assertTrue(shown != null && !shown.isEmpty());
      if (answer != null) assertEquals(answer, shown);
      answer = shown;
    }
    // The answer in the view model must also be drawn on screen, not only held.
    assertOnScreen(answer);
    back();

    // Job 26: the user's psychology test records (kept by the test site) are listed.
    Map<String, String> record = new LinkedHashMap<>();
    record.put("owner", user);
    record.put("product_id", "7");
    record.put("product_name", "性格色彩测试");
    record.put("created_at", "2026-12-02 09:00:00");
    record.put("web_url", "https://app.example/test/7");
    // The record is written straight into the store before the list screen opens, so that screen's
    // request finds it.
    StartApp.SERVER.store.create("psychology_records", record);
    StartApp.steps("我的测试");
    assertTrue(StartApp.current() instanceof MyPsychologyTestActivity);
    assertOnScreen("性格色彩测试");
  }
}
