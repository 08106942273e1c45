/*
 * Checks the home tab's horoscope and the profile list. The expected sign names and today's score
 * are computed with HomeRoutes' own functions from the stored birthday, then a profile is added
 * and picked from the list. records() reads the user's stored profiles, and onScreen() accepts
 * text found by either StartApp lookup.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sj.heartlandx.service.manage.ServiceRecordManager;
import com.sj.heartlandx.ui.activity.MainActivity;
import java.time.LocalDate;
import java.util.List;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import server.HomeRoutes;

/** Jobs 8-10: the home tab's horoscope, adding a profile, the profile list and switching. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
  static {
    StartApp.print = false;
  }

  static List<JsonObject> records() {
    return StartApp.SERVER.store.list("records", "owner", LoginSession.getInstance().userInfo.getUserCenterId());
  }

  static boolean onScreen(String text) {
    // Text counts as shown when either findNode or find reaches it.
    return StartApp.findNode(StartApp.roots(), text) != null || StartApp.find(StartApp.roots(), text) != null;
  }

  /**
   * Job 8: the home tab shows the signs and today's score worked out for the current profile.
   * Job 10: a new profile is saved with its places and listed. Job 9: tapping it in the list makes
   * it the current profile, shown on the home tab.
   */
  @Test
  public void homeShowsTheHoroscopeAndProfilesAreAddedAndPicked() throws Exception {
    StartApp.launch();
    StartApp.steps(StartApp.LOGIN);
    // Index 0 is the profile made at login; its birthday feeds the same calculation HomeRoutes
    // uses.
    String birthday = records().get(0).get("birthday").getAsString();
    double[] lon = HomeRoutes.longitudes(HomeRoutes.birth(birthday));
    // lon holds three longitudes; each becomes a sign index, joined as 日…·月…·升…, and that exact
    // text must be on screen.
    String signs = "日" + HomeRoutes.SIGNS[HomeRoutes.signIndex(lon[0])] + "·月" + HomeRoutes.SIGNS[HomeRoutes.signIndex(lon[1])]
        + "·升" + HomeRoutes.SIGNS[HomeRoutes.signIndex(lon[2])];
    assertTrue(signs, onScreen(signs));
    // Only the first value of today's scores is checked.
    assertTrue(onScreen(String.valueOf(HomeRoutes.scores(birthday, LocalDate.now())[0])));

    StartApp.steps("头像,新增档案,请输入昵称=小明,女,出生时间,确定,出生地,确定,现居地,确定,保存");
    // Index 1 relies on the new profile being listed after the login profile.
    JsonObject added = records().get(1);
    assertEquals("小明", added.get("nickname").getAsString());
    assertEquals("北京市-北京市-东城区", added.get("birth_place").getAsString());

    StartApp.steps("小明");
    // Tapping the name makes ServiceRecordManager's picked record the new profile's id.
    assertEquals(added.get("id").getAsString(), ServiceRecordManager.INSTANCE.getPickedSingle().getId());
    assertTrue(StartApp.current() instanceof MainActivity);
    assertTrue(onScreen("小明"));
  }
}
