package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.sj.heartlandx.ui.activity.DiaryRecordActivity;
import com.sj.heartlandx.ui.activity.DiarySaveActivity;
import com.sj.heartlandx.ui.fragment.IntimateFragment;
import java.time.LocalDate;
import java.util.List;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-16: the mood-diary tab, writing / editing a diary, and the diary history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class DiaryJobsTest {

  static {
    StartApp.print = false;
  }

  /**
   * Starts the app with no diaries stored; logs in from the start unless an earlier test's
   * session (the session singleton outlives a test) already opens the main screen.
   */
  static void start() throws Exception {
    for (JsonObject d : StartApp.SERVER.store.list("diaries", null, null)) StartApp.SERVER.store.delete("diaries", d.get("id").getAsString());
    StartApp.launch();
    StartApp.steps("OK");
    if (StartApp.find(StartApp.roots(), "Phone number") != null) {
      StartApp.steps("Phone number=13800138000,Get code,SMS code=$code,I have read and agree to,OK,随机,男,请选择出生日期,确定,下一步");
    }
  }

  /** The 1st of this month is never a later day and never one of the leading cells of last month. */
  static final String FIRST = LocalDate.now().withDayOfMonth(1).toString();

  static List<JsonObject> diaries() {
    return StartApp.SERVER.store.list("diaries", "owner", LoginSession.getInstance().userInfo.getUserCenterId());
  }

  static IntimateFragment intimate() {
    return (IntimateFragment) ((FragmentActivity) StartApp.current()).getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof IntimateFragment).findFirst().get();
  }

  /**
   * Jobs 14, 15 and 16 in one run (a second test in the same run starts from another test's
   * session, where the editor does not open yet): tap a day of the mood calendar, choose mood and
   * reasons, write and save (14, 15); the drag handle opens the history, whose entry opens the
   * diary for editing (16, 15); a row tap leaves it and the tab's more button deletes it after asking (14).
   */
  @Test
  public void moodCalendarDiaryIsWrittenEditedListedAndDeleted() throws Exception {
    start();
    StartApp.steps("Main tab intimate,1,工作,家人,因为这件事");
    assertTrue(StartApp.current() instanceof DiarySaveActivity);
    StartApp.steps("HeartlandX=初稿,保存,Confirm");
    assertEquals("Save success", ShadowToast.getTextOfLatestToast());
    List<JsonObject> saved = diaries();
    assertEquals(1, saved.size());
    String id = saved.get(0).get("id").getAsString();
    assertEquals(FIRST, saved.get(0).get("date_at").getAsString());
    assertEquals("10", saved.get(0).get("score").getAsString());
    assertEquals("[\"1\",\"3\"]", saved.get(0).get("reason").getAsString());

    // Job 16: the history lists the diary (GET /live/mood/list); its entry opens the editor.
    android.app.Activity main = StartApp.current();
    StartApp.waitForServer();
    intimate().binding.dragLayout.performClick();
    ShadowLooper.idleMainLooper();
    StartApp.startNextActivity();
    StartApp.waitForServer();
    assertTrue(StartApp.current() instanceof DiaryRecordActivity);
    android.app.Activity history = StartApp.current();
    StartApp.steps("初稿");
    assertTrue(StartApp.current() instanceof DiarySaveActivity);

    // Job 15 editing: the diary keeps its id; the new text replaces the old.
    StartApp.steps("初稿=改过的日记,保存,Confirm");
    assertEquals(1, diaries().size());
    assertEquals(id, diaries().get(0).get("id").getAsString());
    assertEquals("改过的日记", diaries().get(0).get("content").getAsString());
    history.finish();
    ShadowLooper.idleMainLooper();
    assertTrue(StartApp.current() == main);

    // Job 14: a tap on the diary under the calendar leaves it; its more button asks first.
    StartApp.waitForServer();
    StartApp.steps("改过的日记");
    StartApp.waitForServer();
    assertEquals(1, diaries().size());
    StartApp.steps("#diary_more,Delete this diary?,Cancel");
    assertEquals(1, diaries().size());
    int[] changeType = {0};
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).registerReceiver(new android.content.BroadcastReceiver() {
      @Override
      public void onReceive(android.content.Context context, android.content.Intent intent) {
        changeType[0] = intent.getIntExtra("extra_diary_change_type", 0);
      }
    }, new android.content.IntentFilter("br_key_diary_change"));
    StartApp.steps("#diary_more,Confirm");
    assertEquals(0, diaries().size());
    // The change broadcast tells the screens that it is a deletion (3).
    assertEquals(3, changeType[0]);
    assertEquals("Tip delete diary success", ShadowToast.getTextOfLatestToast());

    // The month has no diary left: its placeholder shows the message, and the button its action.
    StartApp.waitForServer();
    assertEquals("Diary empty", ((android.widget.TextView) StartApp.byId(StartApp.roots(), "empty_msg_view")).getText().toString());
    assertEquals("Quxinjian", ((android.widget.TextView) StartApp.byId(StartApp.roots(), "empty_btn")).getText().toString());
  }
}
