package app.adapter

import com.google.android.material.tabs.TabLayout
import com.sj.heartlandx.ui.activity.MainActivity

/**
 * Selection is forwarded as selected and unselection as deselected to tabHosts.
 */
class TabSelectListener(val tabHosts: MainActivity.MainTabProvider) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabHosts.onTabSelectionChanged(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tabHosts.onTabSelectionChanged(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
