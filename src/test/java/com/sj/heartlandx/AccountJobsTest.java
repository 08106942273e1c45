package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sj.heartlandx.ui.activity.LoginActivity;
import com.sj.heartlandx.ui.activity.MainActivity;
import com.sj.heartlandx.ui.activity.UserInformationActivity;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 (country code), 6 (edit own account) and 7 (log out), from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class AccountJobsTest {

  static {
    StartApp.print = false;
  }

  /** Logs in as "Tester" and opens the account page from the Mine tab's header. */
  static void openAccountPage(String phone) throws Exception {
    // Each test is a new user (the server stand-in outlives a test; launch drops the session).
    StartApp.launch();
    StartApp.steps(StartApp.login(phone).replace("随机", "请输入您的昵称=Tester") + ",Main tab mine,Tester");
    // The page loads the profile from the server before it shows the rows.
    for (int i = 0; i < 50 && StartApp.find(StartApp.roots(), "Log out") == null; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    assertTrue(StartApp.current() instanceof UserInformationActivity);
  }

  @Test
  public void countryCodePickedOnTheLoginScreen() throws Exception {
    StartApp.launch();
    StartApp.steps("OK,+86,France +33");
    assertTrue(StartApp.current() instanceof LoginActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "+33"));
  }

  @Test
  public void nicknameEditedIsSavedOnTheServerThenLogoutClearsTheSession() throws Exception {
    // One walk (the app keeps its session in statics, so a second start in this JVM is no new user).
    openAccountPage("13800138000");
    // Each row shows its title on the left and the value beside it.
    assertEquals("User information nickname", ((android.widget.TextView) StartApp.find(StartApp.roots(), "User information nickname")).getText().toString());
    StartApp.steps("Tester,Tester=Neo,OK");
    assertEquals("User information modify success", ShadowToast.getTextOfLatestToast());
    assertEquals("Neo", LoginSession.getInstance().userInfo.getNickName());
    assertNotNull(StartApp.find(StartApp.roots(), "Neo"));
    assertEquals("Neo", StartApp.SERVER.store.find("users", "phone", "13800138000").get("nickname").getAsString());

    StartApp.steps("Log out,Confirm");
    assertFalse(LoginSession.getInstance().isLoggedIn());
    assertTrue(StartApp.current() instanceof MainActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "Not login"));
  }

  /** Job 6: the gender and birthday wheels, turned as a finger does, save the picks. */
  @Test
  public void genderAndBirthdayPickedOnTheWheelsAreSaved() throws Exception {
    openAccountPage("13800138001");
    StartApp.steps("Man,~Man>Woman,Confirm");
    com.google.gson.JsonObject user = StartApp.SERVER.store.find("users", "phone", "13800138001");
    assertEquals("0", user.get("gender").getAsString());
    assertNotNull(StartApp.find(StartApp.roots(), "Woman"));

    StartApp.steps("2000-06-15,~2000>1995,~6>3,Confirm");
    assertEquals("User information modify success", ShadowToast.getTextOfLatestToast());
    assertNotNull(StartApp.find(StartApp.roots(), "1995-03-15"));
    java.util.Calendar birthday = java.util.Calendar.getInstance();
    birthday.setTimeInMillis(user.get("birthday").getAsLong() * 1000L);
    assertEquals(1995, birthday.get(java.util.Calendar.YEAR));
    assertEquals(java.util.Calendar.MARCH, birthday.get(java.util.Calendar.MONTH));
  }

  /** Job 6: the avatar: a picture picked in the system picker is cropped square (uCrop), uploaded and saved. */
  @Test
  public void avatarPickedIsCroppedAndUploaded() throws Exception {
    openAccountPage("13800138002");
    java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(android.graphics.Color.RED);
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
      bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    android.app.Activity page = StartApp.current();
    // The avatar is the picture above "Log out".
    android.view.ViewGroup header = (android.view.ViewGroup) StartApp.find(StartApp.roots(), "Log out").getParent();
    header.getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    // The system's photo picker answers with the picture.
    org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
    assertEquals(pick.intent, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    org.robolectric.Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
        new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
    ShadowLooper.idleMainLooper();
    // The crop screen cuts the square and hands it back; the page uploads it and saves the profile.
    StartApp.startNextActivity();
    StartApp.waitForServer();
    while (StartApp.deliverResults()) StartApp.waitForServer();
    StartApp.waitForServer();
    com.google.gson.JsonObject user = StartApp.SERVER.store.find("users", "phone", "13800138002");
    String avatar = user.get("avatar").getAsString();
    assertTrue(avatar, avatar.startsWith(StartApp.SERVER.url() + "/app/image/"));
    assertEquals(avatar, LoginSession.getInstance().userInfo.getAvatar());
    assertEquals(1, StartApp.SERVER.store.list("images", "owner", user.get("id").getAsString()).size());
    assertEquals("User information modify success", ShadowToast.getTextOfLatestToast());
  }
}
