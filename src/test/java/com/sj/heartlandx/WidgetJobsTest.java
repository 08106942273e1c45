/*
 * Shows widget-library dialogs, ad components and the older login UI over a freshly launched app,
 * each test on its own. Ads and ad blocks are added to StartApp.SERVER through server.AdRoutes
 * before the component loads them, and StartApp.waitForServer follows every load so the response
 * has arrived before the checks. The two nested fragments let library pieces that only live inside
 * a host be shown here. TabsPage is the page LoginDisplayActivity instantiates from its class, and
 * BlocksPage is a fast list fed by a page loader. onScreen idles the main looper before searching,
 * so posted layout and data updates are already drawn.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import app.login.ui.LoginBaseFragment;
import com.velviria.talvavan.login.ui.LoginDisplayActivity;
import config.BCBannerConfig;
import oms.mmc.bcview.banner.BCBannerView;
import oms.mmc.bcview.banner.LoadBannerDataLambdaKt;
import com.velviria.talvavan.login.view.LogintabLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import oms.mmc.widget.DatePickerWheelDialog;
import oms.mmc.widget.GuideShowFragmentDialog;
import oms.mmc.widget.InlandPayDialog;
import oms.mmc.widget.LunarDatePickerDialog;
import oms.mmc.widget.MultiPayDialog;
import oms.mmc.widget.SinglePayDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 51-53: the widget library, the ad blocks and the old login UI, each shown once. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

  static {
    StartApp.print = false;
  }

  static void onScreen(String text) {
    // Without this idle, text set through posted work would not be in the view tree yet.
    ShadowLooper.idleMainLooper();
    assertNotNull("not on screen: " + text, StartApp.find(StartApp.roots(), text));
  }

  /** Job 53: the pay dialogs, the lunar and wheel date pickers and the guide show over the app. */
  @Test
  public void widgetDialogs() throws Exception {
    StartApp.launch();
    Activity activity = StartApp.current();
    SinglePayDialog single = new SinglePayDialog(activity);
    // The price is shown with two decimals, so 28.8f appears as "￥28.80".
    single.setShopMessage("八字详批", 28.8f);
    single.show();
    onScreen("确认支付 ￥28.80");
    single.dismiss();
    MultiPayDialog multi = new MultiPayDialog(activity);
    multi.show();
    // With no items given, the multi-item dialog totals ￥0.00.
    onScreen("确认支付 ￥0.00");
    multi.dismiss();
    InlandPayDialog inland = new InlandPayDialog(activity, android.R.style.Theme_Dialog);
    inland.show();
    assertTrue(inland.isShowing());
    inland.dismiss();
    // 10 Feb 2024 is the first day of the first lunar month of 2024.
    LunarDatePickerDialog lunar = new LunarDatePickerDialog(activity, null, 1, 2024, 2, 10);
    lunar.show();
    onScreen("农历2024年正月初一");
    lunar.dismiss();
    // The wheel picker gets the same date as the lunar one. Only its showing is checked.
    DatePickerWheelDialog wheel = new DatePickerWheelDialog(activity, null, 2024, 2, 10);
    wheel.show();
    assertTrue(wheel.isShowing());
    wheel.dismiss();
    TextView guide = new TextView(activity);
    guide.setText("向左滑动查看更多");
    // The guide is shown under the key "guide_home" with a plain TextView as its content, and that
    // text is then looked for on screen.
    new GuideShowFragmentDialog(activity, ((FragmentActivity) activity).getSupportFragmentManager()).showGuide("guide_home", guide);
    onScreen("向左滑动查看更多");
  }

  /** The page LoginDisplayActivity hosts: the account / quick login tabs. */
  public static class TabsPage extends LoginBaseFragment {
    @Override
    public View createContentView() {
      return new LogintabLayout(getContext(), null);
    }
  }

  /** Job 52: LoginDisplayActivity shows the fragment class it is given; a tab tap switches the way. */
  @Test
  public void oldLoginUi() throws Exception {
    StartApp.launch();
    Bundle data = new Bundle();
    data.putBoolean("display_fragment_is_login", true);
    // The page class and its argument bundle travel as extras. The bundle's flag marks the page as
    // a login page.
    StartApp.current().startActivity(new Intent(StartApp.current(), LoginDisplayActivity.class)
        .putExtra("display_fragment_clazz", TabsPage.class).putExtra("display_fragment_data", data));
    // startActivity only queues the intent, so the activity is started here by hand.
    StartApp.startNextActivity();
    LoginDisplayActivity display = (LoginDisplayActivity) StartApp.current();
    assertTrue(display.mFragment instanceof TabsPage);
    StartApp.steps("快捷登录");
    // The text's grandparent is taken as the LogintabLayout, and its directLogin flag must be set
    // by the tap.
    assertTrue(((LogintabLayout) ((View) StartApp.find(StartApp.roots(), "快捷登录").getParent()).getParent()).directLogin);
  }

  /** Job 51: a banner shows the ad the ad service holds for its page, and hides while there is none. */
  @Test
  public void adBanner() throws Exception {
    StartApp.launch();
    Activity activity = StartApp.current();
    BCBannerView banner = new BCBannerView(activity);
    ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
    LoadBannerDataLambdaKt.loadBanner(banner, new BCBannerConfig("home_banner"));
    StartApp.waitForServer();
    // With no ad for "home_banner", the loaded banner hides itself.
    assertEquals(View.GONE, banner.getVisibility());

    server.AdRoutes.add(StartApp.SERVER, java.util.Map.of("page_id", "home_banner", "title", "新春运势",
        "img", "https://img.example/ad/spring.png", "content_type", "internal-url", "content", "https://app.example/h5/spring"));
    // The second load, after the ad was added, shows it and carries the ad title as content
    // description.
    LoadBannerDataLambdaKt.loadBanner(banner, new BCBannerConfig("home_banner"));
    StartApp.waitForServer();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals("新春运势", banner.getBannerList().get(0).getTitle());
    assertEquals("新春运势", banner.getContentDescription());
  }

  /** The ad page of job 51's test: a fast list whose loader is a BCPageViewModel for page "home_blocks". */
  public static class BlocksPage extends oms.mmc.fastlist.base.BaseFastListFragment {
    /**
     * The loader is a BCPageViewModel whose page id decides which blocks the server returns.
     */
    @Override
    public app.event.callback.EventHandler createLoader() {
      oms.mmc.bcpage.viewmodel.BCPageViewModel loader = new oms.mmc.bcpage.viewmodel.BCPageViewModel();
      oms.mmc.bcpage.config.BCPageConfig config = new oms.mmc.bcpage.config.BCPageConfig();
      config.setPageId("home_blocks");
      loader.setConfig(config);
      return loader;
    }

    @Override
    public void onItemRegister(com.drakeet.multitype.MultiTypeAdapter adapter) {
      // Binders are registered with an empty page config and a callback that does nothing, which
      // is enough for the blocks to render.
      oms.mmc.bcpage.util.BCPageCommonHelper.INSTANCE.registerBCPageCommonViewBinder(requireActivity(), adapter,
          new oms.mmc.bcpage.config.BCPageConfig(), (a, list) -> kotlin.Unit.INSTANCE, null);
    }
  }

  /** Job 51: a BC page lists the ad blocks the ad service holds for its page, with their entries. */
  @Test
  public void adPageBlocks() throws Exception {
    StartApp.launch();
    com.google.gson.JsonObject block = server.AdRoutes.addBlock(StartApp.SERVER, java.util.Map.of("page_id", "home_blocks",
        "title", "热门测算", "layout_type", "0", "show_title", "1"));
    server.AdRoutes.addBlockEntry(StartApp.SERVER, block.get("id").getAsString(), java.util.Map.of("title", "八字精批",
        "img", "https://img.example/ad/bazi.png", "content", "https://app.example/h5/bazi", "show_title", "1"));
    FragmentActivity activity = (FragmentActivity) StartApp.current();
    // commitNow creates the fragment synchronously, so its loader has started before
    // waitForServer.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BlocksPage()).commitNow();
    StartApp.waitForServer();
    onScreen("热门测算");
    onScreen("八字精批");
  }

  /** Job 51: a BCDialog shows the first ad of its page (image, close button); a tap on the ad hands it on and closes. */
  @Test
  public void adDialog() throws Exception {
    StartApp.launch();
    server.AdRoutes.add(StartApp.SERVER, java.util.Map.of("page_id", "home_dialog", "title", "开运好礼",
        "img", "https://img.example/ad/gift.png", "content_type", "internal-url", "content", "https://app.example/h5/gift",
        "show_close_button", "1", "close_type", "2"));
    dialogconfig.BCDialogConfig config = new dialogconfig.BCDialogConfig("home_dialog");
    java.util.List<oms.mmc.repository.dto.model.BCData> tapped = new java.util.ArrayList<>();
    // The callback collects every ad handed to it, so the tap can be checked afterwards.
    config.setOnAdClick(ad -> { tapped.add(ad); return kotlin.Unit.INSTANCE; });
    oms.mmc.bcdialog.manager.LoadBCDialogKt.loadBCDialog((FragmentActivity) StartApp.current(), config);
    StartApp.waitForServer();
    ShadowLooper.idleMainLooper();
    // The latest dialog is expected to be the PopupDialog the loader showed for this page.
    popup.PopupDialog shown = (popup.PopupDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(shown.isShowing());
    View image = shown.popupView.findViewById(R.id.image);
    assertEquals("开运好礼", image.getContentDescription());
    assertEquals(View.VISIBLE, shown.popupView.findViewById(R.id.iv_close).getVisibility());
    // The click must reach the callback with the ad's content and also close the dialog.
    image.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("https://app.example/h5/gift", tapped.get(0).getContent());
    assertTrue(!shown.isShowing());
  }

  /** Job 51: a BCListDialog lists the ad blocks of its page. */
  @Test
  public void adListDialog() throws Exception {
    StartApp.launch();
    com.google.gson.JsonObject block = server.AdRoutes.addBlock(StartApp.SERVER, java.util.Map.of("page_id", "list_dialog",
        "title", "今日推荐", "layout_type", "0", "show_title", "1"));
    server.AdRoutes.addBlockEntry(StartApp.SERVER, block.get("id").getAsString(), java.util.Map.of("title", "紫微斗数", "show_title", "1"));
    FragmentActivity activity = (FragmentActivity) StartApp.current();
    oms.mmc.bcdialog.BCListDialog dialog = new oms.mmc.bcdialog.BCListDialog(activity);
    // The config, activity and data are set directly, and the data is parsed from JSON carrying
    // the page id and close_type, so the dialog loads "list_dialog" once shown.
    dialog.setConfig(new dialogconfig.BCDialogConfig("list_dialog"));
    dialog.activity = activity;
    dialog.data = new com.google.gson.Gson().fromJson("{\"page_id\":\"list_dialog\",\"close_type\":2}", oms.mmc.repository.dto.model.BCData.class);
    dialog.show();
    StartApp.waitForServer();
    onScreen("今日推荐");
    onScreen("紫微斗数");
  }
}

