/*
 * Adds and removes items in an Android Menu based on MenuItemOption ids, and holds a state field
 * plus optional callback slots.
 */
package app.menu

import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import j0.c_2

class MenuActions(val onSelect: () -> Unit) {

    companion object {
        @JvmStatic
        fun addMenuItem(menu: Menu, option: MenuItemOption) {
            menu.add(0, option.id, option.order, option.titleResource)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun updateMenuItem(menu: Menu, option: MenuItemOption, action: (() -> Unit)?) {
            // The menu is kept in step with the action. An item is added only when an action
            // exists and its id is absent, and removed only when the action is null and the id is
            // present. Repeated calls therefore never duplicate an item.
            if (action != null && menu.findItem(option.id) == null) {
                addMenuItem(menu, option)
            } else if (action == null && menu.findItem(option.id) != null) {
                menu.removeItem(option.id)
            }
        }
    }

    var state = c_2.e
    var onShow: (() -> Unit)? = null
    var onHide: (() -> Unit)? = null
    var onAction: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onRefresh: (() -> Unit)? = null
}
