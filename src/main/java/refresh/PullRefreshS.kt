/*
 * Wraps showStateContent in PullRefreshContainer, so both read one PullState and share one
 * onRefresh.
 */
package refresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.PullState
import app.ui.status.showStateContent
import com.sj.heartlandx.compose.widget.PullRefreshContainer

/**
 * A pull-to-refresh page: [state] drives the refresh header and the loading, error and empty
 * views; a successful load shows the empty view when [isEmpty], else [content]. Retrying refreshes.
 */
@Composable
fun PullRefreshS(
    modifier: Modifier,
    state: PullState,
    onRefresh: () -> Unit,
    isEmpty: Boolean,
    content: @Composable () -> Unit,
) {
    // Load-more is off and its callback does nothing, so the container offers refresh only.
    PullRefreshContainer(state, loadMoreEnabled = false, onRefresh = onRefresh, onLoadMore = {}) {
        showStateContent(modifier, state, onRefresh, isEmpty, content = content)
    }
}
