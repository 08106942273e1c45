/*
 * Walks through profile editing and deletion and the couple records in one test, reusing records()
 * and onScreen() from HomeJobsTest. Steps run through StartApp, and small helpers cover what they
 * don't reach: tapping a given row's more control, long-pressing a row, reading a row's mark, and
 * asking a web page's MMCWKEventClient interface for the picked couple record. Results are checked
 * in the server store, on-screen text, toasts and KvStore.
 */
package com.sj.heartlandx;

import static com.sj.heartlandx.HomeJobsTest.onScreen;
import static com.sj.heartlandx.HomeJobsTest.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.sj.heartlandx.service.manage.KvStore;
import com.sj.heartlandx.service.manage.NavigationHelper;
import com.sj.heartlandx.ui.activity.MarriageRecordActivity;
import java.util.List;
import java.util.Map;
import oms.mmc.web.MMCJsCallJavaV2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 10: editing and deleting a profile; job 11: the couple records (list, add, pick, delete, purchased services). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
  static {
    StartApp.print = false;
  }

  /** Lets the app and the server stand-in answer after a step taken outside StartApp.steps. */
  private static void settle() throws InterruptedException {
    StartApp.waitForServer();
  }

  /** Taps the "more" of the profile row showing the name. */
  private static void moreOf(String name) throws Exception {
    // The name's node is found first and the "more" node is searched inside it, so the right row's
    // control is used when several rows have one.
    StartApp.act(StartApp.findNode(StartApp.findNode(StartApp.roots(), name), "more", null), null);
    settle();
  }

  /** Long-presses the row showing the text. */
  private static void longPress(String text) throws Exception {
    View view = StartApp.find(StartApp.roots(), text);
    while (!view.isLongClickable()) view = (View) view.getParent();
    view.performLongClick();
    settle();
  }

  /** Whether the couple row showing the name has its mark (the selected first image). */
  private static boolean marked(String name) {
    ViewGroup row = (ViewGroup) StartApp.clickable(StartApp.find(StartApp.roots(), name));
    // Relies on the row layout: the first child of the row's first child carries the selected
    // state.
    return ((ViewGroup) row.getChildAt(0)).getChildAt(0).isSelected();
  }

  /** The script call that answers a web page's getAppTwoRecordInfo (it holds the picked couple record). */
  private static String pageAnswer() throws Exception {
    NavigationHelper.INSTANCE.openUrl(StartApp.current(), "https://app.example/h5/page");
    Activity web = WebJobsTest.follow();
    WebView view = WebJobsTest.find(web.getWindow().getDecorView(), WebView.class);
    ((MMCJsCallJavaV2) Shadows.shadowOf(view).getJavascriptInterface("MMCWKEventClient"))
        .postMessage("{\"methodName\":\"getAppTwoRecordInfo\",\"callBackID\":\"cb\"}");
    // The request carries a callBackID; the app's answer arrives as a URL loaded into the WebView
    // and is read once the looper has run.
    ShadowLooper.idleMainLooper();
    String url = Shadows.shadowOf(view).getLastLoadedUrl();
    // The page is finished and the looper drained so the couple list is the current screen again
    // for the following steps.
    web.finish();
    ShadowLooper.idleMainLooper();
    return url;
  }

  @Test
  public void profilesAreEditedAndDeletedAndCoupleRecordsKept() throws Exception {
    StartApp.launch();
    StartApp.steps(StartApp.LOGIN);
    // Index 0 is the own profile made at login; its nickname labels the field typed over when
    // renaming.
    JsonObject self = records().get(0);

    // Job 10: a new profile is added and picked (now in use); the own profile is renamed, then
    // deleted; the sample can't be edited and the profile in use can't be deleted.
    StartApp.steps("头像,新增档案,请输入昵称=小明,女,出生时间,确定,出生地,确定,现居地,确定,保存,小明,头像,more,"
        + self.get("nickname").getAsString() + "=小红,保存");
    // The rename is checked in the store by the profile's id.
    assertEquals("小红", StartApp.SERVER.store.get("records", self.get("id").getAsString()).get("nickname").getAsString());
    assertTrue(onScreen("小红"));
    StartApp.steps("more,删除,Confirm");
    assertNull(StartApp.SERVER.store.get("records", self.get("id").getAsString()));
    assertFalse(onScreen("小红"));
    // With the own profile deleted, the first "more" belongs to a profile that refuses editing, as
    // the toast shows.
    StartApp.steps("more");
    assertEquals("示例档案不能编辑", ShadowToast.getTextOfLatestToast());
    // moreOf finds 小明's row by name, since a plain "more" step would reach another row.
    moreOf("小明");
    StartApp.steps("删除,Confirm");
    assertEquals("当前档案正在使用中，暂不支持删除", ShadowToast.getTextOfLatestToast());
    // The refused delete leaves one profile in the store.
    assertEquals(1, records().size());

    // Job 11: the couple records, opened by the mine tab's entry (module my_two_record).
    StartApp.steps("返回,返回,Main tab mine,双人档案");
    assertTrue(onScreen("张明"));
    assertTrue(StartApp.current() instanceof MarriageRecordActivity);
    StartApp.steps("+,男方姓名=张三,男方生日,Confirm,女方姓名=李四,女方生日,Confirm,保存");
    // Couple records live in pay_records with entity_name couple_contact; their names are in
    // entity_attributes as a JSON string, parsed again to read male_name.
    List<JsonObject> couples = StartApp.SERVER.store.list("pay_records", "entity_name", "couple_contact");
    assertEquals(1, couples.size());
    assertEquals("张三", new com.google.gson.Gson().fromJson(couples.get(0).get("entity_attributes").getAsString(), JsonObject.class).get("male_name").getAsString());
    assertTrue(onScreen("张三") && onScreen("李四"));
    // A tapped record is the picked one: its row is marked and pages get it; the sample clears it.
    StartApp.steps("+,男方姓名=王五,男方生日,Confirm,女方姓名=赵六,女方生日,Confirm,保存,王五");
    assertTrue(marked("王五") && !marked("张三"));
    assertTrue(pageAnswer().contains("王五"));
    StartApp.steps("张明");
    assertTrue(marked("张明") && !marked("王五"));
    // Picking the sample stores an empty string under the picked-record key.
    assertEquals("", KvStore.INSTANCE.getString("kv_key_user_picked_marriage_record"));
    longPress("张明");
    assertEquals("示例档案不能删除", ShadowToast.getTextOfLatestToast());
    longPress("张三");
    StartApp.steps("Confirm");
    // Confirming the long-press delete removes 张三's record, leaving one couple record.
    assertEquals(1, StartApp.SERVER.store.list("pay_records", "entity_name", "couple_contact").size());
    assertFalse(onScreen("张三"));

    // 已购服务 opens the row's record with its purchased services: one the server keeps for 王五's.
    String wang = StartApp.SERVER.store.list("pay_records", "entity_name", "couple_contact").get(0).get("id").getAsString();
    StartApp.SERVER.store.create("services", Map.of("record_id", wang, "name", "合婚", "title", "八字合婚", "created_at", "2026-12-01 10:00:00"));
    // The couple screen is finished after the service is seeded and is then opened again by the
    // steps below.
    StartApp.current().finish();
    settle();
    StartApp.steps("双人档案,王五>已购服务");
    assertTrue(onScreen("八字合婚") && onScreen("2026-12-01"));
  }
}
