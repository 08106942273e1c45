/*
 * Runs each download on its own new thread, with a concurrent map from key to DownloadInfo so
 * cancel can reach it. download records the target and starts run; run connects, streams the body
 * into the file in 8 KB chunks and reports through the listener. cancel removes the entry and sets
 * its finished flag, which run checks before writing each chunk.
 */
package com.velviria.core.action.downloader.bizs;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import download.DownloadListener;

/**
 * Downloads a url to a file on a background thread, one task per key. Listener calls: onRetry with
 * the file length once connected, onProgress with the bytes so far, then onComplete with the file,
 * onError with the HTTP status (or -1) and message, or onStart with the bytes so far when the task
 * is cancelled.
 */
public final class DownloadManager {
    private static DownloadManager instance;

    private final Map<String, DownloadInfo> tasks = new ConcurrentHashMap<>();

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * A second call with a key that is still mapped replaces the entry; the earlier thread keeps
     * running, and cancel then reaches only the newer task.
     */
    public void download(String url, String dirPath, String fileName, String key, DownloadListener listener) {
        DownloadInfo info = new DownloadInfo();
        info.fileName = fileName;
        info.filePath = dirPath;
        tasks.put(key, info);
        new Thread(() -> run(url, key, info, listener)).start();
    }

    /** Stops the task of key, if one runs. */
    public void cancel(String key) {
        DownloadInfo info = tasks.remove(key);
        if (info != null) {
            info.finished = true;
        }
    }

    private void run(String url, String key, DownloadInfo info, DownloadListener listener) {
        File file = new File(info.filePath, info.fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", UserAgent.userAgent);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // remove(key, info) drops the entry only while it still maps to this task, so a
                // newer download under the same key stays cancellable.
                tasks.remove(key, info);
                listener.onError(status, connection.getResponseMessage());
                return;
            }
            // getContentLength gives -1 when the server sends no length, so onRetry may receive
            // -1.
            info.totalSize = connection.getContentLength();
            listener.onRetry(info.totalSize);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel takes effect on the next chunk. That
                    // chunk is not written, the partial file stays, and try-with-resources closes
                    // both streams before finally disconnects.
                    if (info.finished) {
                        listener.onStart(info.progress);
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.progress += read;
                    listener.onProgress(info.progress);
                }
            }
            tasks.remove(key, info);
            listener.onComplete(file);
        } catch (Exception e) {
            // Failures from the connection, the file or a listener call all end here as onError
            // with -1.
            tasks.remove(key, info);
            listener.onError(-1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
