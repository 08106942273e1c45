// Stand-in for Fragmentation (me.yokeyword.fragmentation.queue.ActionQueue), not the library itself:
// runs queued actions one after another on the main thread.
package me.yokeyword.fragmentation.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public class ActionQueue {
    private final Queue<Action> mQueue = new LinkedList<>();
    private final Handler mMainHandler;

    public ActionQueue(Handler mainHandler) {
        this.mMainHandler = mainHandler;
    }

    public void enqueue(final Action action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            enqueueAction(action);
        } else {
            mMainHandler.post(() -> enqueueAction(action));
        }
    }

    private void enqueueAction(Action action) {
        mQueue.add(action);
        if (mQueue.size() == 1) {
            handleAction();
        }
    }

    /**
     * Runs each action straight after the one before, while Fragmentation waits out each action's
     * duration before the next.
     */
    private void handleAction() {
        while (!mQueue.isEmpty()) {
            mQueue.peek().run();
            mQueue.poll();
        }
    }
}
