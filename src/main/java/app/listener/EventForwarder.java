/*
 * Adapts the refresh layout's pull-to-refresh callback to a plain EventAction: each onRefresh call
 * from the layout invokes the stored listener's onEvent once, passing nothing on.
 */
package app.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 处理事件
 */
public final class EventForwarder implements OnRefreshListener {

    public final EventAction listener;

    public EventForwarder(EventAction listener, int flag) {
        this.listener = listener;
    }

    @Override
    public final void onRefresh(RefreshLayout kernel) {
        listener.onEvent();
    }

    public interface EventAction {

        void onEvent();

    }

}
