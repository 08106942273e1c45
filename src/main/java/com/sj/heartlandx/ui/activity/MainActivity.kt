package com.sj.heartlandx.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import app.adapter.TabSelectListener
import app.tabs2.MainTabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sj.heartlandx.bean.MainTab
import com.sj.heartlandx.service.manage.PageRouter
import com.sj.heartlandx.ui.vm.MainTabVm
import screen.BaseBindingActivity
import ui.binding.ActivityMainBinding

/**
 * The main screen: a tab bar over a pager with one fragment per MainTab. extra_tab selects a tab
 * by its key and extra_action is opened once the screen is up.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(), oms.mmc.web.TargetClassProvider {

    /** The pay screen that the web tabs' pages (ServiceWebFragment) open. */
    override fun getTargetClass(): Class<*> = com.talvavan.pay.PayActivity::class.java

    private val viewModel by viewModels<MainTabVm>()
    private lateinit var adapter: MainTabPagerAdapter<MainTab>

    private val tabProvider = object : MainTabProvider {
        override fun keyOf(position: Int, tab: Any?): String = (tab as MainTab).tabKey

        override fun onTabSelectionChanged(tab: TabLayout.Tab, selected: Boolean) {
            val mainTab = adapter.tabs.getOrNull(tab.position) ?: return
            tab.setIcon(if (selected) mainTab.selectedIcon else mainTab.normalIcon)
        }
    }

    override fun initView() {
        adapter = MainTabPagerAdapter(this, tabProvider)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val mainTab = adapter.tabs[position]
            tab.text = mainTab.tabText
            tab.setIcon(mainTab.normalIcon)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(tabProvider))
        viewModel.tabs.observe(this) { tabs ->
            adapter.tabs = ArrayList(tabs)
            adapter.notifyDataSetChanged()
            selectTab(intent.getStringExtra("extra_tab"))
        }
        PageRouter.openPath(this, intent.getStringExtra("extra_action"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent.getStringExtra("extra_tab"))
        PageRouter.openPath(this, intent.getStringExtra("extra_action"))
    }

    private fun selectTab(key: String?) {
        val index = adapter.tabs.indexOfFirst { it.tabKey == key }
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /** What the pager adapter and the tab listener ask of the screen. */
    interface MainTabProvider {
        fun keyOf(position: Int, tab: Any?): String

        fun onTabSelectionChanged(tab: TabLayout.Tab, selected: Boolean)
    }
}
