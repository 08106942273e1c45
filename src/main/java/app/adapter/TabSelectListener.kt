package app.adapter

import com.google.android.material.tabs.TabLayout
import com.sj.heartlandx.ui.activity.MainActivity

/**
 * a is forwarded as selected and b as deselected to tabHosts.
 */
class TabSelectListener(val tabHosts: MainActivity.MainTabProvider) : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {
        tabHosts.onTabSelectionChanged(tab, true)
    }

    override fun b(tab: TabLayout.Tab) {
        tabHosts.onTabSelectionChanged(tab, false)
    }
}
