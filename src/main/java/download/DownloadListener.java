/*
 * Callbacks for a download task covering start, progress, error, retry and completion with the
 * downloaded file.
 */
package download;

import java.io.File;

/**
 * Description: 下载监听
 */
public interface DownloadListener {

    void onStart(int taskId);

    void onProgress(int progress);

    void onError(int taskId, String error);

    void onRetry(int taskId);

    void onComplete(File apkFile);
}
