/*
 * Adapts the refresh layout's load-more callback to a plain Action: each onLoadMore call from the
 * layout invokes the stored action's perform once.
 */
package app.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 事件传递者
 */
public final class ActionForwarder implements OnLoadMoreListener {

    public final Action action;

    public ActionForwarder(Action action, int flag) {
        this.action = action;
    }

    @Override
    public final void onLoadMore(RefreshLayout kernel) {
        action.perform();
    }

    public interface Action {

        void perform();

    }

}
