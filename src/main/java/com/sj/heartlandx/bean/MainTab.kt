/*
 * Defines the fixed set of main-screen tabs as a sealed class whose data objects each carry a key,
 * label text and a drawable pair for the unselected and selected states. Because the class is
 * sealed, a when over MainTab can cover all seven objects exhaustively. Each tabText is computed
 * by b_2.n once, when its object is first initialized, and stays fixed after that.
 */
package com.sj.heartlandx.bean

import androidx.annotation.DrawableRes
import com.sj.heartlandx.R
import kotlinx.serialization.json.internal.b_2

/**
 * The tabKey strings differ across all seven objects, so a key can identify a single tab.
 */
sealed class MainTab(
    val tabKey: String,
    val tabText: String,
    @DrawableRes
    val normalIcon: Int,
    @DrawableRes
    val selectedIcon: Int,
) {

    data object Home : MainTab(
        tabKey = "home",
        tabText = b_2.n(R.string.app_main_tab_home),
        normalIcon = R.drawable.app_tab_home_normal,
        selectedIcon = R.drawable.app_tab_home_selected,
    )

    /**
     * Commemorate, Intimate and Meditation reuse the home drawables, so their icons look the same
     * as Home's in both states.
     */
    data object Commemorate : MainTab(
        tabKey = "commemorate",
        tabText = b_2.n(R.string.app_main_tab_commemorate),
        normalIcon = R.drawable.app_tab_home_normal,
        selectedIcon = R.drawable.app_tab_home_selected,
    )

    data object Intimate : MainTab(
        tabKey = "intimate",
        tabText = b_2.n(R.string.app_main_tab_intimate),
        normalIcon = R.drawable.app_tab_home_normal,
        selectedIcon = R.drawable.app_tab_home_selected,
    )

    /**
     * Constellation takes the evaluation drawables, not ones named after itself.
     */
    data object Constellation : MainTab(
        tabKey = "constellation",
        tabText = b_2.n(R.string.app_constellation),
        normalIcon = R.drawable.app_tab_evaluation_normal,
        selectedIcon = R.drawable.app_tab_evaluation_selected,
    )

    data object Meditation : MainTab(
        tabKey = "meditation",
        tabText = b_2.n(R.string.app_main_tab_meditation),
        normalIcon = R.drawable.app_tab_home_normal,
        selectedIcon = R.drawable.app_tab_home_selected,
    )

    data object Calendar : MainTab(
        tabKey = "calendar",
        tabText = b_2.n(R.string.app_calendar),
        normalIcon = R.drawable.app_tab_calendar_normal,
        selectedIcon = R.drawable.app_tab_calendar_selected,
    )

    data object Mine : MainTab(
        tabKey = "mine",
        tabText = b_2.n(R.string.app_main_tab_mine),
        normalIcon = R.drawable.app_tab_mine_normal,
        selectedIcon = R.drawable.app_tab_mine_selected,
    )
}
