package app.listener;

import app.refresh.listener.RefreshKernel;

import listener.EventHandler;

/**
 * 处理事件
 */
public final class EventForwarder implements EventHandler {

    public final EventAction listener;

    /**
     * flag is not stored; handle discards the kernel and only calls onEvent.
     */
    public EventForwarder(EventAction listener, int flag) {
        this.listener = listener;
    }

    @Override
    public final void handle(RefreshKernel kernel) {
        listener.onEvent();
    }

    public interface EventAction {

        void onEvent();

    }

}
