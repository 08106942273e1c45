/*
 * One end-to-end Robolectric walk through the anniversary features for a newly logged-in user. It
 * uses StartApp step scripts to go through the tab, the create and edit screen, the detail card
 * and the list for one date. Each action is checked against the anniversaries stored under the
 * user's id, the latest toast and the app's string resources. The small helpers read the store,
 * the toast and strings, so the assertions stay short.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import com.google.gson.JsonObject;
import com.sj.heartlandx.ui.activity.CommemorateEventDealActivity;
import com.sj.heartlandx.ui.activity.CommemorateEventDetailActivity;
import com.sj.heartlandx.ui.activity.CommemorateListActivity;
import java.util.List;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17-20: the anniversary tab, the anniversaries of a date, create/edit/delete, the detail card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnniversaryJobsTest {

  static {
    StartApp.print = false;
  }

  /** Logs in (a new user) from the app's start. */
  private static String login(String phone) throws Exception {
    StartApp.launch();
    StartApp.steps(StartApp.login(phone));
    // This returns the user-center id, which is the user_id value that events() filters the stored
    // anniversaries by.
    return LoginSession.getInstance().userInfo.getUserCenterId();
  }

  private static List<JsonObject> events(String user) {
    // Results come in the store's order, and the test relies on index 0 being the default event
    // and index 1 the one it creates.
    return StartApp.SERVER.store.list("anniversaries", "user_id", user);
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  private static String string(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  /**
   * The four jobs in one start (a second start in the same run finds the session and the privacy
   * agreement still in memory and does not reach the login screen): 17, 19, 20, then 18.
   */
  @Test
  public void anniversaryJobsFromTheStart() throws Exception {
    String user = login("13800138017");

    // Job 17: the tab lists the "keeping you company" event; pin it, then unpin it.
    StartApp.steps("Main tab commemorate");
    assertNotNull(StartApp.find(StartApp.roots(), "今天是「HeartlandX陪伴你」的生日！"));
    StartApp.steps("置顶");
    // is_top is stored as the string "1" or "0", so pinning and unpinning flip that field on the
    // first record.
    assertEquals("1", events(user).get(0).get("is_top").getAsString());
    assertEquals(string(R.string.app_tip_top_event_success), toast());
    StartApp.steps("取消置顶");
    assertEquals("0", events(user).get(0).get("is_top").getAsString());

    // Job 19: "+" creates (title, date picker, pin); edit the title; delete with confirm.
    StartApp.steps("+,标题=Our day");
    CommemorateEventDealActivity deal = (CommemorateEventDealActivity) StartApp.current();
    // The date step taps the text equal to the view model's current superDate, and Confirm accepts
    // the picker before the event is pinned and saved.
    StartApp.steps(deal.getViewModel().getSuperDate().getValue() + ",Confirm,置顶,保存");
    assertEquals(string(R.string.service_save_success), toast());
    JsonObject made = events(user).get(1);
    assertEquals("Our day", made.get("title").getAsString());
    assertEquals("1", made.get("is_top").getAsString());
    // The stored date_at must equal the view model's dateAt, tying what the screen held to what
    // was saved.
    assertEquals(deal.getViewModel().getDateAt().getValue(), made.get("date_at").getAsString());
    // Pinned first: the first row's edit is the new event's.
    StartApp.steps("编辑,Our day=Met,保存");
    assertEquals("Met", events(user).get(1).get("title").getAsString());
    StartApp.steps("编辑,删除,Confirm");
    // Only the default event is left after the delete, so the new record was removed from the
    // store.
    assertEquals(1, events(user).size());
    assertEquals(string(R.string.app_tip_delete_event_success), toast());

    // Job 20: the detail shows the days count; the card is saved to the gallery; edit opens #19.
    StartApp.steps("今天是「HeartlandX陪伴你」的生日！");
    assertTrue(StartApp.current() instanceof CommemorateEventDetailActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "今天"));
    assertNotNull(StartApp.find(StartApp.roots(), "HeartlandX陪伴你就是"));
    StartApp.steps("保存图片");
    List<ShadowContentResolver.InsertStatement> saved = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
    // The last insert into the content resolver is the card just saved, and its display name must
    // start with event_photo.
    ContentValues photo = saved.get(saved.size() - 1).getContentValues();
    assertTrue(photo.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("event_photo"));
    // The picture itself is in the gallery: found under its name and read back as an image.
    android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    try (android.database.Cursor found = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?", new String[] {photo.getAsString(MediaStore.Images.Media.DISPLAY_NAME) + "%"}, null)) {
      assertTrue(found.moveToFirst());
      android.net.Uri picture = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, found.getLong(0));
      try (java.io.InputStream in = resolver.openInputStream(picture)) {
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeStream(in);
        // Decoding must yield a bitmap with a positive size, which shows that image bytes were
        // written, not just a row.
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
      }
    }
    StartApp.steps("编辑");
    assertTrue(StartApp.current() instanceof CommemorateEventDealActivity);
    // Finishing the editor returns to the page below it before the list activity is built.
    StartApp.current().finish();

    // Job 18: the anniversaries of a date, as the calendar's countdown card opens them; pin, "+".
    Robolectric.buildActivity(CommemorateListActivity.class,
        new Intent(StartApp.current(), CommemorateListActivity.class).putExtra("extra_data", "2026-01-01")).setup();
    StartApp.waitForServer();
    // Counted from the date asked for: 2026-01-01 lies before the event's day.
    long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse("2026-01-01"), java.time.LocalDate.now());
    assertNotNull(StartApp.find(StartApp.roots(), "距「HeartlandX陪伴你」还有 " + days + " 天"));
    StartApp.steps("置顶");
    assertTrue(StartApp.current() instanceof CommemorateListActivity);
    // The pin on this page writes the same first record, and the page stays open afterwards.
    assertEquals("1", events(user).get(0).get("is_top").getAsString());
    StartApp.steps("+");
    assertTrue(StartApp.current() instanceof CommemorateEventDealActivity);
  }
}
