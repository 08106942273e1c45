/*
 * Covers the native checkout: coupons lowering the price, a purchase made before login being bound
 * to the account and saved in the Room database, and web pages starting payment through their
 * JavaScript interface. Orders and coupons are seeded straight into the server store, and the app
 * is driven through StartApp steps. Outcomes are read back from the store, the screen, the
 * database or the URL last loaded into the WebView. shown() accepts text found by either lookup,
 * and pickCoupon() taps a coupon row the way a list item click would.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.talvavan.pay.PayActivity;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 29 and 32: coupons at the checkout, the device's purchases bound to the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayJobsTest {

  static {
    StartApp.print = false;
  }

  private static boolean shown(String text) {
    return StartApp.find(StartApp.roots(), text) != null || StartApp.findNode(StartApp.roots(), text) != null;
  }

  /** Taps the coupon row showing the name, as a list row is tapped. */
  private static void pickCoupon(String name) throws Exception {
    // Only rows currently laid out are searched, since getChildCount counts attached children; a
    // name on a row not laid out ends in the AssertionError.
    android.widget.ListView list = StartApp.current().findViewById(R.id.pay_coupon_list_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (StartApp.find(list.getChildAt(i), name) == null) continue;
      // The child index is passed as position and id, which matches the adapter position only
      // while the first visible row is position 0.
      list.performItemClick(list.getChildAt(i), i, i);
      StartApp.steps("");
      while (StartApp.deliverResults()) StartApp.waitForServer();
      return;
    }
    throw new AssertionError("no coupon " + name);
  }

  /** Job 29: the checkout offers the user's coupons; the one picked lowers the price paid. */
  @Test
  public void couponLowersCheckoutPrice() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login() + ",Main tab mine");
    String userId = LoginSession.getInstance().userInfo.getUserCenterId();
    // C20 expires before C50, which decides the coupon the checkout applies at once.
    StartApp.SERVER.store.create("coupons", new LinkedHashMap<>(Map.of("user_id", userId, "name", "立减20元",
        "code", "C20", "save", "20", "expired_at", "2030-01-01 00:00:00")));
    JsonObject big = StartApp.SERVER.store.create("coupons", new LinkedHashMap<>(Map.of("user_id", userId,
        "name", "立减50元", "code", "C50", "save", "50", "expired_at", "2031-01-01 00:00:00")));
    StartApp.current().findViewById(R.id.mine_entry).performClick();
    StartApp.steps("Main tab mine,会员中心,立即开通");
    assertTrue(StartApp.current() instanceof PayActivity);

    // The coupon soonest to expire is applied at once; the coupon page lists both, one is picked.
    StartApp.steps("已选择：立减20元");
    pickCoupon("立减50元");
    assertTrue(StartApp.current() instanceof PayActivity);
    assertTrue(shown("已选择：立减50元"));
    // 148 paid with the 50 coupon means a price of 198 before coupons; with the 20 coupon it would
    // read 178.
    assertTrue(shown("实付：¥148"));

    // The order is made with the coupon: the server stores the lowered amount.
    StartApp.steps("立即支付,支付宝");
    List<JsonObject> orders = StartApp.SERVER.store.list("orders", "user_id", userId);
    assertEquals(1, orders.size());
    assertEquals(big.get("id").getAsString(), orders.get(0).get("coupon_id").getAsString());
    // The amount is compared as a float within 0.001.
    assertEquals(148f, orders.get(0).get("amount").getAsFloat(), 0.001f);
  }

  /** Job 32: a purchase made on this device before login is bound to the account and kept in Room. */
  @Test
  public void devicePurchaseBoundAtLogin() throws Exception {
    StartApp.launch();
    // The device id is read with the same utility the app uses, so the seeded order matches this
    // device.
    String device = oms.mmc.util.DeviceIdUtil.getDeviceId(org.robolectric.RuntimeEnvironment.getApplication());
    // user_id is empty and paid is true, so only device_sn ties this order to the app before
    // login.
    JsonObject order = StartApp.SERVER.store.create("orders", new LinkedHashMap<>(Map.of("user_id", "",
        "device_sn", device, "module", "vip", "product_ids", "chaozhi_vip", "parameters", "{}",
        "subject", "超值会员（年卡）", "amount", "198", "original_amount", "298", "paid", "true")));
    StartApp.steps(WebJobsTest.login() + ",Main tab mine");
    String userId = LoginSession.getInstance().userInfo.getUserCenterId();
    // Binding happens after login, so the server calls it starts are waited for before the store
    // is read.
    StartApp.waitForServer();

    // The server now has the order under the account; Room's orders table holds its service.
    assertEquals(userId, StartApp.SERVER.store.get("orders", order.get("id").getAsString()).get("user_id").getAsString());
    // The DAO query runs on a new thread through a FutureTask and get() blocks until it returns;
    // Room refuses queries on the main thread unless that is explicitly allowed.
    java.util.concurrent.FutureTask<List<contacts.model.OrderEntity>> saved = new java.util.concurrent.FutureTask<>(() ->
        com.velviria.contacts.db.RecordDatabase.Companion.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).getServiceDao().findByUserId(userId));
    new Thread(saved).start();
    List<contacts.model.OrderEntity> rows = saved.get();
    assertEquals(1, rows.size());
    // The stored row keeps the server's order id and uses the product id as its service id.
    assertEquals(order.get("id").getAsString(), rows.get(0).getOrderId());
    assertEquals("chaozhi_vip", rows.get(0).getServiceId());

    // The user sees the membership bought before logging in.
    StartApp.current().findViewById(R.id.mine_entry).performClick();
    StartApp.steps("Main tab mine,会员中心");
    assertTrue(shown("会员已开通"));
  }

  /** Job 38: a page's script pays its order natively: the checkout shows the order, paying leaves it unpaid. */
  @Test
  public void webPageStartsPayment() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    String userId = LoginSession.getInstance().userInfo.getUserCenterId();
    JsonObject order = StartApp.SERVER.store.create("orders", new LinkedHashMap<>(Map.of("user_id", userId,
        "device_sn", "", "module", "vip", "product_ids", "default_vip", "parameters", "{}",
        "subject", "会员（年卡）", "amount", "98", "original_amount", "128", "paid", "false")));
    com.sj.heartlandx.service.manage.NavigationHelper.INSTANCE.openUrl(StartApp.current(), "https://app.example/h5/page");
    android.app.Activity web = WebJobsTest.follow();
    android.webkit.WebView view = WebJobsTest.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
    oms.mmc.web.MMCJsCallJava app = (oms.mmc.web.MMCJsCallJava) org.robolectric.Shadows.shadowOf(view).getJavascriptInterface("lingjiWebApp");

    // The order id of the seeded order is passed with pay point default_vip, so the checkout shows
    // that order's subject.
    app.MMCOnlinePay("{\"order_id\":\"" + order.get("id").getAsString() + "\",\"pay_point\":\"default_vip\",\"order_platform_id\":\"1\"}");
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    StartApp.startNextActivity();
    StartApp.waitForServer();
    assertTrue(StartApp.current() instanceof PayActivity);
    assertTrue(shown("会员（年卡）"));
    StartApp.steps("支付宝,立即支付,支付宝");
    // The store still has paid "false" after the pay steps.
    assertEquals("false", StartApp.SERVER.store.get("orders", order.get("id").getAsString()).get("paid").getAsString());

    // Google Play and Huawei: the app's pay channels hold neither store's channel, so both say so and stay unpaid.
    java.lang.reflect.Field f = oms.mmc.web.MMCJsCallJava.class.getDeclaredField("mJsCallJavaCallBack");
    f.setAccessible(true);
    oms.mmc.web.WebBridge bridge = (oms.mmc.web.WebBridge) f.get(app);
    // Pass 0 calls v3GmPay and pass 1 v3HuaweiPay; the toasts are reset first so each pass checks
    // its own message.
    for (int store = 0; store < 2; store++) {
      org.robolectric.shadows.ShadowToast.reset();
      if (store == 0) bridge.v3GmPay(order.get("id").getAsString(), "default_vip");
      else bridge.v3HuaweiPay(order.get("id").getAsString(), "default_vip");
      StartApp.waitForServer();
      assertEquals("获取支付渠道失败，请稍后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    // Neither store call changed paid on the order.
    assertEquals("false", StartApp.SERVER.store.get("orders", order.get("id").getAsString()).get("paid").getAsString());
  }

  /** Job 38: when the checkout a page started ends, the page's callback gets the order's state: unpaid. */
  @Test
  public void webPaymentResultReachesPage() throws Exception {
    StartApp.launch();
    StartApp.steps(WebJobsTest.login());
    JsonObject order = StartApp.SERVER.store.create("orders", new LinkedHashMap<>(Map.of("user_id",
        LoginSession.getInstance().userInfo.getUserCenterId(), "device_sn", "", "module", "vip", "product_ids", "default_vip",
        "parameters", "{}", "subject", "会员（年卡）", "amount", "98", "original_amount", "128", "paid", "false")));
    com.sj.heartlandx.service.manage.NavigationHelper.INSTANCE.openUrl(StartApp.current(), "https://app.example/h5/page");
    android.webkit.WebView view = WebJobsTest.find(WebJobsTest.follow().getWindow().getDecorView(), android.webkit.WebView.class);
    oms.mmc.web.MMCJsCallJava app = (oms.mmc.web.MMCJsCallJava) org.robolectric.Shadows.shadowOf(view).getJavascriptInterface("lingjiWebApp");

    // The second argument names the page function, payDone, that is to receive the result.
    app.MMCOnlinePay("{\"order_id\":\"" + order.get("id").getAsString() + "\",\"pay_point\":\"default_vip\"}", "payDone");
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    StartApp.startNextActivity();
    StartApp.waitForServer();
    StartApp.steps("支付宝,立即支付,支付宝");
    // The stand-in leaves the order unpaid; the user leaves the checkout, the page is told so.
    StartApp.current().onBackPressed();
    while (StartApp.deliverResults()) StartApp.waitForServer();
    String js = org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl();
    // The answer is a javascript: URL loaded into the same WebView, calling
    // MMCWKEventWeb.callJsFunc with payDone; payStatus 0 with the order id reports this order
    // unpaid.
    assertTrue(js, js.startsWith("javascript:MMCWKEventWeb.callJsFunc('payDone', "));
    assertTrue(js, js.contains("\"payStatus\":0") && js.contains("\"orderId\":\"" + order.get("id").getAsString() + "\""));
  }
}
