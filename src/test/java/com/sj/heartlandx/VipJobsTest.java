/*
 * Logs a new user in and walks the VIP flow in one method: the Mine tab card, the VIP page, the
 * checkout, an order the test itself marks paid, the VIP state that follows in ServiceLoginManage
 * and KvStore, the paid-orders list, and finally the loss of VIP once the order is gone. Orders
 * live in StartApp.SERVER.store keyed by user_id. Every later section depends on the order the
 * checkout created, so the sections cannot be reordered. vipCard reads the card's tag from
 * MineFragment's view model because the card is an image without text.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sj.heartlandx.service.manage.KvStore;
import com.sj.heartlandx.service.manage.ServiceLoginManage;
import com.sj.heartlandx.ui.fragment.MineFragment;
import com.talvavan.pay.PayActivity;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import login.session.LoginSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 27-31: the VIP page, the checkout, the paid orders and the VIP state, from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipJobsTest {

  static {
    StartApp.print = false;
  }

  /** Logs in a new user with the phone and opens the Mine tab. */
  private static String loginToMine(String phone) throws Exception {
    StartApp.launch();
    // login(phone) yields the step names for logging in with that number, and the Mine tab step is
    // appended after them.
    StartApp.steps(StartApp.login(phone) + ",Main tab mine");
    return LoginSession.getInstance().userInfo.getUserCenterId();
  }

  /** Taps the Mine tab's VIP card (an image, no text, shown) and lets the page it opens load. */
  private static void tapVipCard() throws Exception {
    // A zero height would mean the card is not laid out, and an id-based tap on it would prove
    // nothing.
    assertTrue(StartApp.current().findViewById(R.id.mine_entry).getHeight() > 0);
    StartApp.steps("#mine_entry,会员中心");
  }

  /** The tag of the VIP card the Mine tab shows. */
  private static String vipCard() {
    for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) StartApp.current()).getSupportFragmentManager().getFragments()) {
      // The first MineFragment among the activity's fragments is used, and its VIP item is
      // expected to already hold a value.
      if (f instanceof MineFragment) return ((MineFragment) f).getViewModel().getVipItem().getValue().getTag();
    }
    throw new AssertionError("no Mine tab");
  }

  private static boolean shown(String text) {
    // Both classic view text and Compose semantics nodes are searched, because the pages in this
    // flow mix the two.
    return StartApp.find(StartApp.roots(), text) != null || StartApp.findNode(StartApp.roots(), text) != null;
  }

  @Test
  public void vipJobsFromTheStart() throws Exception {
    String userId = loginToMine("13800138000");
    assertFalse(ServiceLoginManage.INSTANCE.hasChaozhiVip());
    // A fresh user has no VIP, so the card carries the "no_chaozhi" tag.
    assertEquals("no_chaozhi", vipCard());

    // Job 27: the Mine tab's VIP card opens the VIP page: state, monthly price, original price.
    tapVipCard();
    assertTrue(shown("尚未开通会员"));
    assertTrue(shown("超值会员"));
    assertTrue(shown("每月仅需¥16.50"));
    assertTrue(shown("原价¥298.00"));
    StartApp.steps("立即开通");
    assertTrue(StartApp.current() instanceof PayActivity);

    // Job 28: the checkout shows the product, price and channel; paying through the stand-in
    // leaves the stored order unpaid and the checkout open.
    StartApp.steps("超值会员（年卡）,实付：¥198,支付宝,立即支付,支付宝,支付宝");
    List<JsonObject> orders = StartApp.SERVER.store.list("orders", "user_id", userId);
    assertEquals(1, orders.size());
    String orderId = orders.get(0).get("id").getAsString();
    // The store keeps paid as a string, so the check compares against "false".
    assertEquals("false", orders.get(0).get("paid").getAsString());
    assertEquals("chaozhi_vip", orders.get(0).get("product_ids").getAsString());
    assertTrue(StartApp.current() instanceof PayActivity);
    assertFalse(ServiceLoginManage.INSTANCE.hasChaozhiVip());
    // Only the test marks it paid; the next payment check finds it so and the VIP page shows it.
    StartApp.SERVER.store.update("orders", orderId, Map.of("paid", "true"));
    // Tapping pay again runs the payment check, which now sees the paid order, closes the checkout
    // and returns to the VIP page.
    StartApp.steps("立即支付,会员中心,会员中心");
    assertFalse(StartApp.current() instanceof PayActivity);
    assertTrue(shown("会员已开通"));

    // Job 31: the VIP state was refreshed from the server and kept; it follows the server.
    assertTrue(ServiceLoginManage.INSTANCE.hasChaozhiVip());
    // The VIP state is kept per user under a key ending in the user id.
    assertTrue(KvStore.INSTANCE.getString("kv_key_user_vip_" + userId).contains("chaozhi"));
    // Job 21: back on the Mine tab, the card is the VIP's.
    StartApp.steps("返回,Main tab mine");
    assertEquals("chaozhi", vipCard());

    // Job 30: the paid orders list shows the paid order, not an unpaid one.
    JsonObject open = StartApp.SERVER.store.create("orders", new LinkedHashMap<>(Map.of("user_id", userId,
        "module", "vip", "product_ids", "chaozhi_vip", "parameters", "{}", "subject", "x", "amount", "1",
        "original_amount", "1", "paid", "false")));
    StartApp.steps("我的订单,我的订单");
    assertTrue(shown("订单号：" + orderId));
    // The unpaid order's number must not appear, although it belongs to the same user.
    assertFalse(shown("订单号：" + open.get("id").getAsString()));

    // Job 31: once the server no longer has the paid order, a refresh drops the VIP state.
    StartApp.SERVER.store.delete("orders", orderId);
    // The refresh is called directly, so the state now follows the store without the paid order.
    ServiceLoginManage.loadRemoteVipState(userId);
    StartApp.steps("我的订单");
    assertFalse(ServiceLoginManage.INSTANCE.hasChaozhiVip());
  }
}
