/*
 * Robolectric tests of the calendar tab and of session expiry. Each test launches the app and logs
 * in a new phone number drawn from a static counter. calendar() finds the CalendarFragment among
 * the current activity's fragments, so assertions can read its view model and binding directly.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.sj.heartlandx.ui.fragment.CalendarFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13 and 44: the astro calendar tab, the session expiry. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

  static {
    StartApp.print = false;
  }

  /** Each test logs in a new user (a phone of its own), so the profile page comes each time. */
  static int users = 0;

  static String login() {
    return StartApp.login("1380013801" + users++);
  }

  static CalendarFragment calendar() {
    for (Fragment f : ((FragmentActivity) StartApp.current()).getSupportFragmentManager().getFragments()) {
      if (f instanceof CalendarFragment) return (CalendarFragment) f;
    }
    // It throws rather than returning null, so a missing tab fails the test at this point.
    throw new AssertionError("no calendar tab");
  }

  /** Job 44: a 401 with code 300114 on any app request logs out, goes home and toasts. */
  @Test
  public void expiredLoginLogsOut() throws Exception {
    StartApp.launch();
    StartApp.steps(login());
    assertTrue(com.sj.heartlandx.service.manage.ServiceLoginManage.INSTANCE.isLoggedIn());
    // Clearing the queue of started activities first means the next started activity read below
    // can only come from the logout.
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    // The request runs on its own thread with an unknown token, and join waits for it to finish.
    // Idling the main looper afterwards lets any work the response posted there run before the
    // checks.
    Thread io = new Thread(() -> mmc.http.MMCHttp.get(StartApp.SERVER.url() + "/auth/user").headers("access-token", "unknown").adapt().getCacheResponse());
    io.start();
    io.join();
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    assertTrue(!com.sj.heartlandx.service.manage.ServiceLoginManage.INSTANCE.isLoggedIn());
    // Everything up to the last dot is stripped, so only the bare class name LoginActivity is
    // compared.
    assertEquals("LoginActivity", org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    assertEquals("登录已过期，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /**
   * Job 13: the tab shows the month with the server's sky events, the planets now and today's
   * countdown (the new user's default anniversary); a day tap selects it, a countdown tap opens
   * the anniversary's detail.
   */
  @Test
  public void calendarTab() throws Exception {
    StartApp.launch();
    StartApp.steps(login() + ",Calendar");
    CalendarFragment tab = calendar();
    java.util.List<Object> items = tab.getViewModel().getMonthItemsLiveData().getValue();
    assertNotNull(StartApp.find(StartApp.roots(), "新月"));
    // Item 2 of the month list is cast to the realtime astrology item and must hold 7 planets.
    assertEquals(7, ((com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyBinder.Item) items.get(2)).getPlanetList().size());
    // Tapping "20" selects that day of the shown month, so the selected date must end in -20.
    StartApp.steps("20");
    assertTrue(tab.getViewModel().getSelectedDate().endsWith("-20"));
    // The list scrolls to item 3 and the looper runs so that its holder exists, then the first
    // entry of its countdown list is clicked.
    tab.binding.recyclerView.scrollToPosition(3);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    androidx.recyclerview.widget.RecyclerView countdown = tab.binding.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.countdown_list);
    countdown.getChildAt(0).performClick();
    StartApp.startNextActivity();
    StartApp.waitForServer();
    assertEquals("CommemorateEventDetailActivity", StartApp.current().getClass().getSimpleName());
  }
  /** Job 13: the month title opens the year-month picker; the grid then shows the month picked. */
  @Test
  public void monthPickedFromTheTitle() throws Exception {
    java.util.Calendar now = java.util.Calendar.getInstance();
    int month = now.get(java.util.Calendar.MONTH) + 1;
    // month is 1-based after the +1, and month % 12 + 1 gives the following month number, so 5
    // gives 6.
    int next = month % 12 + 1;
    String title = String.format("%d年%02d月", now.get(java.util.Calendar.YEAR), month);
    StartApp.launch();
    // The script taps the title showing the current month, turns the month wheel from month to
    // next, and confirms.
    StartApp.steps(login() + ",Calendar," + title + ",~" + month + ">" + next + ",Confirm");
    String picked = String.format("%d-%02d", now.get(java.util.Calendar.YEAR), next);
    assertEquals(picked, calendar().getViewModel().getCurrentMonth());
    assertNotNull(StartApp.find(StartApp.roots(), String.format("%d年%02d月", now.get(java.util.Calendar.YEAR), next)));
    // Picking a month must also select its first day, so the selected date is that month plus -01.
    assertEquals(picked + "-01", calendar().getViewModel().getSelectedDate());
  }
}
