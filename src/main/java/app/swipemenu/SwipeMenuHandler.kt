/*
 * Bridges a row menu library to subclasses: when the library asks for a row's menu, the subclass
 * fills a list that is kept by position and turned into white-text buttons; a menu tap looks the
 * entry back up in that kept list.
 */
package app.swipemenu

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlin.math.roundToInt

/**
 * A row's right swipe menu: createMenu lists its entries (text on a background colour resource),
 * one button each, 72dp wide (anchor gives the context); a tap hands the position and the tapped entry to onMenuClick.
 */
abstract class SwipeMenuHandler(private val anchor: View) : SwipeMenuCreator, OnItemMenuClickListener {

    /**
     * Keyed by adapter position and replaced whenever that row's menu is built again; entries are
     * never removed.
     */
    private val menus = HashMap<Int, ArrayList<SwipeMenuData>>()

    abstract fun createMenu(menu: ArrayList<SwipeMenuData>, position: Int)

    abstract fun onMenuClick(position: Int, menuItem: Any)

    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        val list = ArrayList<SwipeMenuData>()
        createMenu(list, position)
        menus[position] = list
        val context = anchor.context
        // 72dp converted to pixels and rounded: density 2.75 gives 198, density 1.5 gives 108.
        val width = (72 * context.resources.displayMetrics.density).roundToInt()
        for (data in list) {
            rightMenu.addMenuItem(
                SwipeMenuItem(context)
                    .setText(data.menuText)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColorResource(data.bgColor)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        // The bridge position indexes the right menu in list order; an unknown row or index ends
        // the tap silently.
        val item = menus[adapterPosition]?.getOrNull(menuBridge.position) ?: return
        onMenuClick(adapterPosition, item)
    }
}
