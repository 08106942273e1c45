/*
 * Renders the buddies page body within the padding its caller passes in. On each composition it
 * reads the pull state and whether the buddy groups list is empty, then hands both to
 * showStateContent along with a remembered refresh callback. The buddy list itself comes from
 * BuddiesListComposable.
 */
package com.sj.heartlandx.ui.compose.page

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sj.heartlandx.ui.vm.BuddiesVm
import app.home.BuddiesState
import app.data.PullState
import app.ui.status.showStateContent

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
) : @Composable (PaddingValues) -> Unit {
    /**
     * Both MutableState arguments are kept as read-only State, so this class only reads them.
     */
    private val valueState: State<PullState> = valueState
    private val listState: State<BuddiesState> = listState

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
            // Reading value here subscribes this composition, so it recomposes when the pull state
            // changes.
            val state = valueState.value
            val isEmpty = listState.value.groups.isEmpty()
            val modifier = Modifier.padding(innerPadding)
            // 记住刷新回调，vm 变化时重新创建
            val refresh = remember(vm) { { vm.loadData() } }
            // The list content is wrapped by rememberComposableLambda under a fixed key, and
            // listState is passed as a State object rather than its value.
            showStateContent(
                modifier,
                state,
                refresh,
                isEmpty,
                content = rememberComposableLambda(
                    1845770791, true,
                    BuddiesListComposable(
                        vm, view, mchEntityId, showButton, memberId, listState,
                    ),
                ) as @Composable () -> Unit,
            )
    }
}
