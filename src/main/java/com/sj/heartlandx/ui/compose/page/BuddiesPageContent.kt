@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sj.heartlandx.ui.vm.BuddiesVm
import app.home.BuddiesState
import app.data.PullState
import statepage.showStateContent

/**
 * 好友页面的 content lambda，按 innerPadding 渲染加载状态页与好友列表。
 */
internal class BuddiesPageContent(
    private val vm: BuddiesVm,
    valueState: MutableState<PullState>,
    listState: MutableState<BuddiesState>,
    private val view: View,
    private val mchEntityId: String,
    private val showButton: Boolean,
    private val memberId: String,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The MutableState arguments are kept as read-only State, and this class only reads value.
     */
    private val valueState: State<PullState> = valueState
    private val listState: State<BuddiesState> = listState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as androidx.compose.foundation.layout.m1_2
        val composer = p2 as androidx.compose.runtime.Composer
        val flags = p3 as Int
        // Bits 1 and 2 get 4 or 2 from composer.changed(innerPadding) only when the caller left them
        // zero.
        val f: Int = if (flags and 6 == 0) {
            flags or (if (composer.changed(innerPadding)) 4 else 2)
        } else {
            flags
        }
        // Mask 19 covers bits 0, 1 and 4; a masked value of 18 takes the else branch.
        if (composer.shouldExecute((f and 19) != 18, f and 1)) {
            val state = valueState.value
            // Emptiness depends on groups alone, so a state with no groups counts as empty.
            val isEmpty = listState.value.groups.isEmpty()
            val modifier = androidx.compose.foundation.layout.k1_2.d(androidx.compose.ui.Modifier.Companion, innerPadding)
            // 记住刷新回调，vm 变化时重新创建
            val changed = composer.changedInstance(vm)
            var refresh: Any? = composer.rememberedValue()
            if (changed || refresh === androidx.compose.runtime.Composer.Empty) {
                refresh = PageClickAction(0, vm)
                composer.updateRememberedValue(refresh)
            }
            // The list lambda receives listState itself and reads the current groups on its own,
            // separate from isEmpty above.
            showStateContent(
                modifier,
                state,
                refresh as Function0<Unit>,
                isEmpty,
                null,
                null,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                    1845770791, true,
                    BuddiesListComposable(
                        vm, view, mchEntityId, showButton, memberId, listState,
                    ),
                    composer,
                ),
                composer,
                0,
                1008,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
