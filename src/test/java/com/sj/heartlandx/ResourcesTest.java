/*
 * Checks that a string id from oms.mmc.version.update.R names the same entry in the app's resource
 * table, and that the app's own R.string.app_name resolves to HeartlandX, under Robolectric with a
 * plain Application.
 */
package com.sj.heartlandx;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource build: aapt's table and the ids that oms.mmc.version.update.R writes out agree. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
  @Test
  public void fixedIdsResolveToTheirResources() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("update_banbengengxin",
        app.getResources().getResourceEntryName(oms.mmc.version.update.R.string.update_banbengengxin));
    assertEquals("HeartlandX", app.getString(R.string.app_name));
  }
}
