/*
 * Holds the immutable state of a paged list load: pull in progress, reset versus append, more
 * data, status, message and code.
 */
package app.data

import com.velviria.app.core.state.LoadingState

data class PullState(
    val isPull: Boolean = false,
    // 是重置还是追加数据，默认是重置
    val isRefresh: Boolean = true,
    // 是否有更多数据
    val hasMore: Boolean = false,
    // 状态
    val loadingState: LoadingState = LoadingState.NONE,
    // 消息
    val message: String? = null,
    // 业务码
    val code: Int = 0,
)
