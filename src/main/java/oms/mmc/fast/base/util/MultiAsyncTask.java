/*
 * Runs a set of QueuedTask objects either one after another or all at once, and fires one callback
 * when they have finished. Each task reports its end by calling complete(). Under the owner's
 * lock, complete() either starts the next queued task on a fresh thread (SYNC) or counts the
 * finish and fires the callback when the count reaches the queue size (ASYNC). The callback runs
 * on the Android main thread when the framework classes load, and on the calling thread otherwise.
 * A task with delayMillis set also sleeps after execute() and, if it is still not done, goes
 * through notifyCallbackIfScheduled.
 */
package oms.mmc.fast.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import oms.mmc.bcview.util.ButtonStateStyler;

/**
 * 异步操作集合，可以选择全同步或异步
 */

public final class MultiAsyncTask {
    public enum InvokeMode{
        SYNC,ASYNC
    }

    /**
     * 添加至集合中的task需要继承自该类，如需超时监听则返回一个有效毫秒值
     */
    public static abstract class QueuedTask implements Runnable {
        /**
         * Only complete() sets this; run() reads it after the sleep to tell a finished task from
         * one that outlasted its delay.
         */
        public boolean done = false;
        /**
         * -1 turns off the wait after execute(); any other value is the number of milliseconds
         * run() sleeps on its worker thread.
         */
        public int delayMillis = -1;
        public  MultiAsyncTask owner = null;
        public abstract void execute();
        @Override
        public final void run() {
            // run() never calls complete() itself; only complete() marks the task done and moves
            // the owner's queue or count forward.
            execute();
            if (delayMillis != -1) {
                try {
                    Thread.sleep(delayMillis);
                    if (!done) owner.notifyCallbackIfScheduled();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        public final void complete() {
            done = true;
            // With no owner, complete() only marks the task done.
            if (null != owner) {
                synchronized (owner.lock) {
                    switch (owner.mode) {
                        case SYNC:
                            if (owner.pendingTasks.isEmpty()) {
                                owner.notifyCallback();
                            } else {
                                // pollFirst removes the task it starts, so the deque shrinks as
                                // the chain advances, and an empty deque at complete() means no
                                // task is left to run.
                                new Thread(owner.pendingTasks.pollFirst()).start();
                            }
                            break;
                        case ASYNC:
                            owner.completedCount++;
                            // Tasks are not removed in this mode, so the deque size is the total;
                            // with three queued tasks, the third complete() brings the count to 3
                            // and fires the callback.
                            if (owner.completedCount == owner.pendingTasks.size()) owner.notifyCallback();
                            break;
                    }

                }
            }
        }
    }
    public final Object lock;
    public final Object callbackLock;
    public boolean scheduled;
    public final InvokeMode mode;
    public final ButtonStateStyler callback;
    public final int timeoutMillis;
    public int completedCount;
    public final ArrayDeque<QueuedTask> pendingTasks;
    // 在 Android 环境下切换到主线程回调，否则直接回调
    public void notifyCallback() {
        try {
            // Class.forName succeeds only where the Android framework classes exist, and that
            // picks between posting to the main looper and calling directly.
            Class.forName("android.os.Build");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MultiAsyncTask.this.callback.apply();
                }
            });
        } catch (ClassNotFoundException e) {
            callback.apply();
            scheduled = false;
        }
    }
    public void notifyCallbackIfScheduled() {
        // callbackLock together with the scheduled flag lets only one caller through per
        // scheduling, even when several tasks pass their delay at once.
        synchronized (callbackLock) {
            if (scheduled) {
                scheduled = false;
                try {
                    Class.forName("android.os.Build");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            MultiAsyncTask.this.callback.getClass();
                            // TODO: 此处是否默认异步操作都已返回成功
                        }
                    });
                } catch (ClassNotFoundException e) {
                    callback.getClass();
                    // TODO: 此处是否默认异步操作都已返回成功
                }
            }
        }
    }

    public MultiAsyncTask(InvokeMode mode, ButtonStateStyler callback) {
        this.pendingTasks = new ArrayDeque<>();
        this.lock = new Object();
        this.callbackLock = new Object();
        this.completedCount = 0;
        this.timeoutMillis = 5000;
        this.scheduled = false;
        this.mode = mode;
        this.callback = callback;
    }
}
