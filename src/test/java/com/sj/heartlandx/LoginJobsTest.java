package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sj.heartlandx.service.manage.ServiceRecordManager;
import com.sj.heartlandx.ui.activity.LoginActivity;
import com.sj.heartlandx.ui.activity.MainActivity;
import com.sj.heartlandx.ui.dialog.ServiceAgreementDialog;
import java.util.List;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 5: phone + SMS-code login from the start, then the first-login profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

  static {
    StartApp.print = false;
  }

  @Test
  public void newUserLogsInAndFillsTheProfile() throws Exception {
    StartApp.launch();
    StartApp.steps("OK,Phone number=13800138000,Get code,SMS code=$code,I have read and agree to,OK");
    // A new user has no nickname yet: the profile page opens before the login screen closes.
    StartApp.steps("随机,男,请选择出生日期,确定,下一步");

    LoginSession session = LoginSession.getInstance();
    assertTrue(session.isLoggedIn());
    assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences(LoginSession.PREFS, 0)
        .getString(LoginSession.KEY_LOGIN, null));
    String userId = session.userInfo.getUserCenterId();
    List<JsonObject> records = StartApp.SERVER.store.list("records", "owner", userId);
    assertEquals(1, records.size());
    assertEquals("male", records.get(0).get("gender").getAsString());
    // The "self" record is the current profile, and the main screen is open.
    assertTrue(ServiceRecordManager.INSTANCE.getPickedSingle().isSelf());
    assertTrue(StartApp.current() instanceof MainActivity);
  }

  @Test
  public void agreeingInTheAgreementDialogLogsIn() throws Exception {
    StartApp.launch();
    StartApp.steps("OK,Phone number=13800138009,Get code,SMS code=$code,OK");
    // The dialog asks first; its OK is the agreement, and the login goes on.
    StartApp.steps("OK");
    assertTrue(LoginSession.getInstance().isLoggedIn());
  }

  @Test
  public void wrongCodeEmptyPhoneAndMissingAgreementAreRefused() throws Exception {
    StartApp.launch();
    StartApp.steps("OK,Get code");
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_login_phone_hint), ShadowToast.getTextOfLatestToast());

    StartApp.steps("Phone number=13800138000,Get code,SMS code=000000,OK");
    // Without the agreement ticked, the agreement dialog asks first.
    LoginActivity login = (LoginActivity) StartApp.current();
    assertTrue(login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ServiceAgreementDialog));
    login.getSupportFragmentManager().getFragments().forEach(f -> ((ServiceAgreementDialog) f).dismissNow());

    StartApp.steps("I have read and agree to,OK");
    assertFalse(LoginSession.getInstance().isLoggedIn());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.service_login_check_error_for_service), ShadowToast.getTextOfLatestToast());
    assertTrue(StartApp.current() instanceof LoginActivity);
  }
}
