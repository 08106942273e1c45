/*
 * Holds menu text and bgColor; toString also prints a fixed action=null.
 */
package app.swipemenu

data class SwipeMenuData(val menuText: String, val bgColor: Int) {
    override fun toString(): String =
        "SwipeMenuData(action=null, menuText=$menuText, bgColor=$bgColor)"
}
