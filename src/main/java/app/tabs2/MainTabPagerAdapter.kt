/*
 * Supplies ViewPager2 pages from a mutable tabs list. The page count is the list size, and
 * createFragment casts each tab to MainTab and creates a new fragment for it. Item ids come from
 * hashing the key that tabProvider gives for a position and its tab. containsItem recomputes the
 * ids over the current list, so a page keeps its id only while keyOf returns the same key for it.
 * TabDiffCallback compares old and new lists for DiffUtil, using identity for sameness and
 * equality for contents.
 */
package app.tabs2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sj.heartlandx.bean.MainTab
import com.sj.heartlandx.ui.activity.MainActivity
import com.sj.heartlandx.ui.fragment.CalendarFragment
import com.sj.heartlandx.ui.fragment.CommemorateFragment
import com.sj.heartlandx.ui.fragment.ComposeServiceFragment
import com.sj.heartlandx.ui.fragment.ConstellationFragment
import com.sj.heartlandx.ui.fragment.IntimateFragment
import com.sj.heartlandx.ui.fragment.MeditationFragment
import com.sj.heartlandx.ui.fragment.MineFragment

/**
 * 分页适配器
 * */
class MainTabPagerAdapter<T>: FragmentStateAdapter {
    val tabProvider: MainActivity.MainTabProvider
    /**
     * Changing this list does not by itself notify the pager.
     */
    var tabs: ArrayList<T> = ArrayList()

    constructor(activity: FragmentActivity, tabProvider: MainActivity.MainTabProvider) : super(activity) {
        this.tabProvider = tabProvider
    }

    constructor(fragment: Fragment, tabProvider: MainActivity.MainTabProvider) : super(fragment) {
        this.tabProvider = tabProvider
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long {
        // Tabs whose keys have equal hashes get the same id, and FragmentStateAdapter keeps or
        // drops fragments by these ids.
        return tabProvider.keyOf(
            position,
            tabs[position]
        ).hashCode().toLong()
    }

    /**
     * This is a linear scan that calls getItemId once per tab until it finds a match; an empty
     * list returns false.
     */
    override fun containsItem(itemId: Long): Boolean {
        tabs.forEachIndexed { index, _ ->
            val id = getItemId(index)
            if (id == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        // The cast throws if a tab is not a MainTab. The when has no else, so these branches must
        // cover MainTab. MineFragment is the only page created without an arguments Bundle.
        return when (tabs[position] as MainTab) {
            is MainTab.Home -> ComposeServiceFragment().apply {
                arguments = Bundle()
            }
            is MainTab.Intimate -> IntimateFragment().apply {
                arguments = Bundle()
            }
            is MainTab.Commemorate -> CommemorateFragment().apply {
                arguments = Bundle()
            }
            is MainTab.Meditation -> MeditationFragment().apply {
                arguments = Bundle()
            }
            is MainTab.Mine -> MineFragment()
            is MainTab.Calendar -> CalendarFragment().apply {
                arguments = Bundle()
            }
            is MainTab.Constellation -> ConstellationFragment().apply {
                arguments = Bundle()
            }
        }
    }

    class TabDiffCallback(oldList: ArrayList<Any>, newList: List<Any>): DiffUtil.Callback() {
        val oldItems: List<Any>
        val newItems: List<Any>

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Because this checks identity, an equal but newly built tab counts as a different
            // item, so DiffUtil reports a removal plus an insertion rather than a change.
            return oldItem === newItem
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        /**
         * The lists are stored as given, without copying, so later edits to them change the diff
         * result.
         */
        init {
            oldItems = oldList
            newItems = newList
        }
    }
}
