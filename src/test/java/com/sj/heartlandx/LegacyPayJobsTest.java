/*
 * Covers the legacy pay flow reached from web pages: the two browser activities, the pay screen
 * that places an order on the server, and the prize list that lowers the price. openPage() builds
 * V1 web params and starts the support browser from the current screen. openPayPage() logs in,
 * opens that page and calls its lingjiWebApp interface to start online pay. settle() drains the
 * looper, starts requested activities and waits for the server, repeating while results are
 * delivered.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.sj.heartlandx.service.manage.NavigationHelper;
import login.session.LoginSession;
import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.WebBrowserSupportActivity;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.prize.MMCPrizeActivity;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.WebIntentParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 33, 34, 36: the legacy pay screen, its prize list and the legacy browser. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPayJobsTest {

  static {
    StartApp.print = false;
  }

  /** Job 36: the pay page's browser (alipay_wap) and the support browser open the URL they are given. */
  @Test
  public void browserOpensUrl() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    // The current activity must be a FragmentActivity; settle then starts the browser it
    // requested.
    WebBrowserActivity.launch((androidx.fragment.app.FragmentActivity) StartApp.current(), "https://pay.example/wap/alipay?order=1");
    settle();
    Activity web = StartApp.current();
    assertTrue(String.valueOf(web), web instanceof WebBrowserActivity);
    // The full URL, query included, must reach the WebView unchanged.
    assertEquals("https://pay.example/wap/alipay?order=1", WebJobsTest.loadedUrl(web));
    assertNotNull(StartApp.find(StartApp.roots(), "支付订单"));
    // Finishing the first browser brings the main screen back, which openPage uses as the activity
    // to start from.
    web.finish();
    Activity support = openPage();
    assertTrue(support instanceof WebBrowserSupportActivity);
    // The loaded URL carries a channel parameter added to the URL passed in openPage.
    assertEquals("https://app.example/h5/legacy?channel=app_qav4_00001", WebJobsTest.loadedUrl(support));
    assertNotNull(StartApp.find(StartApp.roots(), "测算"));
  }

  /**
   * Job 33: a V1 page's online pay opens the legacy pay screen with the goods; paying makes an unpaid
   * order, whose content the app refuses (the stand-in can't sign with the pay server's key).
   */
  @Test
  public void payScreenEndsUnpaid() throws Exception {
    openPayPage();
    assertTrue(StartApp.current() instanceof MMCPayActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "商品：一生运势详批"));
    assertNotNull(StartApp.find(StartApp.roots(), "价格：38.00"));
    // Paying creates exactly one legacy order; it is expected to stay unpaid while the pay screen
    // remains current.
    StartApp.steps("立即支付");
    java.util.List<JsonObject> orders = StartApp.SERVER.store.list("legacy_orders", null, null);
    assertEquals(1, orders.size());
    assertEquals("1", orders.get(0).get("paymodeid").getAsString());
    assertEquals("W1", orders.get(0).get("online_order_id").getAsString());
    assertEquals("unpaid", orders.get(0).get("status").getAsString());
    assertTrue(StartApp.current() instanceof MMCPayActivity);
  }

  /** Job 34: the pay screen's coupon entry lists the user's two prizes; taking one prices the goods less it. */
  @Test
  public void prizeListTakesPrize() throws Exception {
    Activity web = openPayPage();
    String user = LoginSession.getInstance().userInfo.getUserId();
    // Prizes are added after the pay screen is open, so they are present when the coupon entry's
    // list is fetched.
    server.LegacyPayRoutes.addPrize(StartApp.SERVER, user, "满30减10", "10", "2027-12-31");
    server.LegacyPayRoutes.addPrize(StartApp.SERVER, user, "新人券5元", "5", "2027-06-30");
    StartApp.steps("使用优惠券");
    assertTrue(StartApp.current() instanceof MMCPrizeActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "新人券5元"));
    View prize = StartApp.find(StartApp.roots(), "满30减10");
    ListView list = (ListView) StartApp.current().findViewById(oms.mmc.R.id.lingji_prize_listview);
    // The row found by its text is clicked at the position the list reports for that view, not at
    // an index in the order the prizes were added.
    list.performItemClick(prize, list.getPositionForView(prize), 0);
    settle();
    assertTrue(StartApp.current() instanceof MMCPayActivity);
    assertNotNull(StartApp.find(StartApp.roots(), "已选择：满30减10"));
    // 38.00 less the chosen prize's 10 gives 28.00, shown after the original price.
    assertEquals("价格：38.00    28.00", ((TextView) StartApp.current().findViewById(oms.mmc.R.id.com_velviria_pay_duct_money)).getText().toString());
  }

  /** Opens the support browser with a V1 page (pay version 1, the user's id) from the main screen. */
  static Activity openPage() throws Exception {
    // buildWebParams sets the URL and title; the pay version and user id are then set on the same
    // params object.
    WebIntentParams params = NavigationHelper.INSTANCE.buildWebParams("https://app.example/h5/legacy", "测算");
    params.setPayType(WebIntentParams.PAY_VERSION_V1);
    params.setUserId(LoginSession.getInstance().userInfo.getUserId());
    Activity main = StartApp.current();
    // The params travel in the intent under the key the web intent params define.
    main.startActivity(new Intent(main, WebBrowserSupportActivity.class).putExtra(WebIntentParams.COM_MMC_WEB_INTENT_PARAMS, params));
    settle();
    return StartApp.current();
  }

  /** Logs in, opens the V1 page and calls its online pay for the web order W1 of pay point 100001. */
  static Activity openPayPage() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    Activity web = openPage();
    WebView view = WebJobsTest.find(web.getWindow().getDecorView(), WebView.class);
    // The interface registered as lingjiWebApp is fetched through the WebView shadow and called
    // directly, as page script would call it.
    MMCJsCallJava app = (MMCJsCallJava) Shadows.shadowOf(view).getJavascriptInterface("lingjiWebApp");
    app.MMCOnlinePay("{\"order_id\":\"W1\",\"pay_point\":\"100001\",\"order_platform_id\":\"1\"}");
    settle();
    return web;
  }

  /** Lets the app start what it asked for, the server answer and finished screens hand back results. */
  static void settle() throws Exception {
    // At least one pass always runs; it repeats while deliverResults returns true, because a
    // delivered result can start another activity or server call.
    do {
      ShadowLooper.idleMainLooper();
      StartApp.startNextActivity();
      StartApp.waitForServer();
    } while (StartApp.deliverResults());
  }
}
