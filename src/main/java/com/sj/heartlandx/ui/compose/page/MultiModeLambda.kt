/*
 * Bundles four two-argument callbacks behind one class, and the mode set by the constructor
 * decides what invoke does. Modes 0, 1 and 2 forward the stored values plus the Composer from the
 * first argument to MultiModeLambdaCalls helpers for a clickable tag, an order info row and the
 * VIP intro list. Any other mode toggles a diary tag, with at most three selected. VipIntroList
 * lays out a padded LazyColumn around a remembered PageLambda, and OrderInfoRow is a plain title
 * and value Row.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import app.list.UiState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velviria.app.core.expansion.getStringRes
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.dialog.DiaryTagDialog
import app.theme4.AppShapes
import app.theme4.ColorScheme
import app.home.HomeFeatureItem
import app.home.VipIntroUiState
import app.tags.TagItemDelegate
import app.ui.screen.AppTheme


class MultiModeLambda : Function2<Any?, Any?, Any?> {

    /**
     * Fixed per instance, and the meaning of first, second and third depends on it, so invoke
     * casts them back to the types its constructor stored.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: HomeFeatureItem, second: Function0<Unit>, third: Modifier, unused: Int) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Stored order differs from parameter order: title goes to first, value to second and modifier
     * to third, matching the casts in mode 1.
     */
    constructor(modifier: Modifier, title: String, value: String, unused: Int) {
        mode = 1
        this.third = modifier
        this.first = title
        this.second = value
    }

    /**
     * Serves mode 2 and the tag mode, and the caller must pass values whose types match what
     * invoke casts for that mode, or invoke throws ClassCastException.
     */
    constructor(first: Any?, list: List<*>, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = list
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                MultiModeLambdaCalls.clickableTag(
                    (this.first as HomeFeatureItem), (this.second as Function0<Unit>),
                    (this.third as Modifier), (p1 as Composer), 1
                )
                return Unit
            }
            1 -> {
                MultiModeLambdaCalls.orderInfoRow(
                    (this.third as Modifier), (this.first as String),
                    (this.second as String), (p1 as Composer), 55
                )
                return Unit
            }
            2 -> {
                // Unlike modes 0 and 1, the second argument is passed through as an Int rather
                // than a fixed constant.
                MultiModeLambdaCalls.vipIntroList(
                    this.first as VipIntroUiState, this.second as List<*>, this.third as Function1<*, *>,
                    p1 as Composer, p2 as Int
                )
                return Unit
            }
            else -> {
                val dialog = this.first as DiaryTagDialog
                val ss = this.second as ArrayList<TagItemDelegate.TagItem>
                val bState: UiState<*> = this.third as UiState<*>
                val item = p2 as TagItemDelegate.TagItem
                // At most three tags may be selected
                if (item.isCheck || ss.count { it.isCheck } < 3) {
                    item.isCheck = !item.isCheck
                    // Marks every row from 0 to the item count as changed.
                    bState.notifyItemRangeChanged(0, bState.items.size)
                } else {
                    getStringRes(R.string.app_tip_diary_reason_max).showToast()
                }
                // Runs on both paths, so the confirm state is refreshed even when the toggle is
                // refused.
                dialog.updateConfirmState(ss)
                return Unit
            }
        }
    }

}

/** The lazy VIP intro list; a new PageLambda is built only when introList, onItemUnfold or viewModel changes. */
@Composable
fun VipIntroList(viewModel: VipIntroUiState, introList: List<*>, onItemUnfold: Function1<*, *>) {
    val padding = 16.dp
    // Extra bottom space while the pay bar is shown
    val bottom = if (viewModel.isAmountPayable()) 76.dp else padding
    val content = remember(introList, onItemUnfold, viewModel) { PageLambda(1, introList, viewModel, onItemUnfold) }
    // With the pay bar, padding is 16 dp on start, top and end and 76 dp at the bottom, and items
    // are 16 dp apart.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(
            AppTheme.colorsLocal.current.background,
            AppTheme.dimensionsLocal.current.topRadius15
        ),
        contentPadding = PaddingValues(padding, padding, padding, bottom),
        verticalArrangement = Arrangement.spacedBy(padding),
        content = content as LazyListScope.() -> Unit
    )
}

/** A title and its value side by side. */
@Composable
fun OrderInfoRow(modifier: Modifier, title: String, value: String) {
    Row(modifier) {
        Text(title)
        Text(value)
    }
}
