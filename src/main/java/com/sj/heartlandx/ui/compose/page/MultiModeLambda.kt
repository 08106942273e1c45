@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import adapter.UiState
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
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

    val mode: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: HomeFeatureItem, second: Function0<Unit>, third: h_2, unused: Int) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * In this mode the fields are filled out of order: third holds the modifier, first holds the
     * title and second holds the value. The mode 1 call reads them back that way.
     */
    constructor(modifier: h_2, title: String, value: String, unused: Int) {
        mode = 1
        this.third = modifier
        this.first = title
        this.second = value
    }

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
                HomePageComponents.ClickableTag(
                    (this.first as HomeFeatureItem), (this.second as Function0<Unit>),
                    (this.third as h_2), (p1 as i_2), g_2.i(1)
                )
                return Unit
            }
            1 -> {
                OrderPageComposables.OrderInfoRow(
                    (this.third as h_2), (this.first as String),
                    (this.second as String), (p1 as i_2), g_2.i(55)
                )
                return Unit
            }
            2 -> {
                val viewModel: VipIntroUiState = this.first as VipIntroUiState
                val introList: List<*>
                val onItemUnfold: Function1<*, *>
                val composer: i_2
                val changed: Int
                introList = this.second as List<*>
                onItemUnfold = this.third as Function1<*, *>
                composer = p1 as i_2
                changed = p2 as Int
                if (!(composer.shouldExecute((changed and 3) != 2, (changed and 1)))) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = 16f
                    val gh = androidx.compose.foundation.layout.d_2.g(padding)
                    // Extra bottom space while the pay bar is shown
                    val bottom = if (viewModel.isAmountPayable()) 76f else padding
                    val ih = androidx.compose.foundation.layout.q1_2(padding, padding, padding, bottom)
                    val modifier2: h_2 = BackgroundKt.b(
                        SizeKt.c,
                        (composer.consume(AppTheme.colorsLocal) as ColorScheme).background,
                        (composer.consume(AppTheme.dimensionsLocal) as AppShapes).topRadius15
                    )

                    // A new PageLambda is built only when introList, onItemUnfold or viewModel
                    // changes, or when the stored value is Composer.Empty. Otherwise the stored
                    // instance is reused.
                    val changedInstance = composer.changedInstance(introList) or composer.changed(onItemUnfold) or composer.changedInstance(viewModel)
                    var it: Any? = composer.rememberedValue()

                    if (changedInstance || it === Composer.Empty) {
                        it = PageLambda(1, introList, viewModel, onItemUnfold)
                        composer.updateRememberedValue(it)
                    }

                    androidx.compose.foundation.lazy.c_2.a(
                        24576, 490, null, null, gh, ih, null, composer, null, modifier2,
                        it as Function1<*, *>, false
                    )
                }
                return Unit
            }
            else -> {
                val dialog = this.first as DiaryTagDialog
                val ss = this.second as ArrayList<String>
                val bState: UiState = this.third as UiState
                val item = p2 as TagItemDelegate.TagItem
                // At most three tags may be selected
                if (item.isCheck || DiaryTagDialog.selectedReasons(ss).size < 3) {
                    item.isCheck = !item.isCheck
                    // The whole list is refreshed, not just the tapped item.
                    bState.notifyItemRangeChanged(0, bState.items.size)
                } else {
                    getStringRes(R.string.app_tip_diary_reason_max).showToast()
                }
                // Runs on both paths, so the confirm state is refreshed even when a selection was
                // refused.
                dialog.updateConfirmState(ss)
                return Unit
            }
        }
    }

}
