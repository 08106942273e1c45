package app.listener;

import app.refresh.listener.RefreshKernel;

import listener.EventListener;

/**
 * 事件传递者
 */
public final class ActionForwarder implements EventListener {

    public final Action action;

    /**
     * flag is not stored; onEvent discards the kernel and only runs the action.
     */
    public ActionForwarder(Action action, int flag) {
        this.action = action;
    }

    @Override
    public final void onEvent(RefreshKernel kernel) {
        action.perform();
    }

    public interface Action {

        void perform();

    }

}
