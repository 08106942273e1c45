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
}
