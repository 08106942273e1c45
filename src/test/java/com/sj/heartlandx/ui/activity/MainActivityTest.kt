/*
 * Launches MainActivity under Robolectric with an extra_tab of "mine" and checks the pager that
 * results: the tab keys its adapter holds, in order, the tab layout's tab count and the page that
 * ends up selected. The @Before step registers the androidx-startup provider before any activity
 * is built.
 */
package com.sj.heartlandx.ui.activity

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.tabs2.MainTabPagerAdapter
import com.sj.heartlandx.bean.MainTab
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the main screen shows its seven tabs and opens the one that extra_tab names. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun installStartupProvider() {
        // A phone creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.sj.heartlandx.androidx-startup")
    }

    @Test
    fun extraTabOpensThatTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_tab", "mine")
        // setup() drives the activity through create, start, resume and visible, so the binding,
        // pager and tab layout exist when they are read below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the tasks the activity posted to the main looper while starting, so any page change
        // they make happens before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.binding.viewPager
        @Suppress("UNCHECKED_CAST")
        val tabs = (pager.adapter as MainTabPagerAdapter<MainTab>).tabs
        assertEquals(listOf("home", "intimate", "commemorate", "meditation", "calendar", "constellation", "mine"), tabs.map { it.tabKey })
        assertEquals(7, activity.binding.tabLayout.tabCount)
        // currentItem indexes the tab list. With the order above, "mine" is index 6 while a pager
        // starts at 0 ("home"), so this passes only if the extra moved the pager.
        assertEquals("mine", tabs[pager.currentItem].tabKey)
        // The app's activity stack is static: close the screen so the next test starts clean.
        controller.pause().stop().destroy()
    }
}
