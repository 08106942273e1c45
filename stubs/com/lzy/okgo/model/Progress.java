// Stand-in for OkGo (com.lzy.okgo:okgo 3.x, not served): transfer progress of an upload or
// download. The app calls the update hook by its R8 names, Progress.a_2 with a(Progress).
package com.lzy.okgo.model;

import android.os.SystemClock;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;
    /** Minimum interval between two reports (ms). */
    private static final long REFRESH_TIME = 300;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    /** -1 when the length is unknown. */
    public long totalSize;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public int status;
    public Throwable exception;

    private transient long lastRefreshTime = SystemClock.elapsedRealtime();
    private transient long tempSize;

    /** Receives a progress report. */
    public interface a_2 {
        void a(Progress progress);
    }

    /**
     * Adds writeSize bytes; reports through action at most every 300 ms and once at the end.
     */
    public static Progress changeProgress(Progress progress, long writeSize, a_2 action) {
        return changeProgress(progress, writeSize, progress.totalSize, action);
    }

    public static Progress changeProgress(Progress progress, long writeSize, long totalSize, a_2 action) {
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        long now = SystemClock.elapsedRealtime();
        boolean done = totalSize > 0 && progress.currentSize >= totalSize;
        if (now - progress.lastRefreshTime >= REFRESH_TIME || done) {
            long diff = Math.max(1, now - progress.lastRefreshTime);
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            progress.speed = progress.tempSize * 1000 / diff;
            progress.lastRefreshTime = now;
            progress.tempSize = 0;
            if (action != null) action.a(progress);
        }
        return progress;
    }
}
