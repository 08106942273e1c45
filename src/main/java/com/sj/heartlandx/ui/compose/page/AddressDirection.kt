/*
 * Four compass directions, each holding the label shown for a coordinate.
 */
package com.sj.heartlandx.ui.compose.page

enum class AddressDirection(val label: String) {
    EAST("东经：E"),
    WEST("西经：W"),
    NORTH("北纬：N"),
    SOUTH("南纬：S")
}
