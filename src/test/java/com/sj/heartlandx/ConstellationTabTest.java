/*
 * Checks that the constellation tab of the main screen loads the page URL set in the remote
 * config. The test seeds the server config, launches the app and agrees to the privacy policy,
 * then builds MainActivity with the tab extra. It drains the main looper and searches the view
 * tree for the WebView whose last loaded URL is compared.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;
import com.sj.heartlandx.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 12 (with the remote config of job 47): the constellation tab opens the configured page. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationTabTest {

  static {
    // A static initializer runs when the class loads, so printing is off before any test here
    // runs.
    StartApp.print = false;
  }

  @Test
  public void tabLoadsTheUrlOfTheRemoteConfig() throws Exception {
    StartApp.SERVER.config.put("online_bean_all_web_url", "{\"constellation_tab_url\":\"https://app.example/fortune/configured\"}");
    // Agreeing to the privacy policy starts the SDKs, which fetch the remote config.
    StartApp.launch();
    StartApp.steps("OK");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab", "constellation");
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    WebView web = find(main.getWindow().getDecorView());
    // Only the text before the first '?' is compared, so query parameters added by the app don't
    // matter; with no '?', split returns the whole URL.
    assertEquals("https://app.example/fortune/configured", Shadows.shadowOf(web).getLastLoadedUrl().split("\\?")[0]);
  }

  /**
   * Depth-first search in child order: returns the first WebView met, or null when the tree holds
   * none.
   */
  private static WebView find(android.view.View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        WebView web = find(group.getChildAt(i));
        if (web != null) return web;
      }
    }
    return null;
  }
}
