/*
 * Runs on the worker thread that UpdateManager.downloadApk starts. It copies the manager's update
 * state into the shared UpdateHelper singleton and checks whether the APK already sits in the save
 * directory, then moves to the UI thread. There it dismisses the check's progress dialog unless
 * silent, and either starts a background download through MMCHttp with an ApkDownloadCallback, or
 * asks the helper to show its dialog when installOnFinish is set.
 */
package oms.mmc.version.update;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

import java.io.File;

import mmc.http.MMCHttp;

/**
 * Runnable task for starting APK background download
 */
public final class ApkDownloadTask implements Runnable {
    /**
     * All fields are final and set once in the constructor, so one task describes exactly one
     * download attempt.
     */
    public final String             bundleId;
    public final boolean            installOnFinish;
    public final boolean            silent;
    public final String             fileName;
    public final Context            context;
    public final UpdateManager      updateManager;
    public final String             saveDir;

    public ApkDownloadTask(final UpdateManager updateManager, final String bundleId, final String fileName, final String saveDir, final Context context, final boolean silent, final boolean installOnFinish) {
        this.updateManager = updateManager;
        this.bundleId = bundleId;
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.context = context;
        this.silent = silent;
        this.installOnFinish = installOnFinish;
    }

    @Override
    public void run() {
        // Each assignment below overwrites a field of the shared helper singleton, so a second
        // task running at the same time replaces this task's values.
        final UpdateHelper updateHelper = UpdateHelper.getInstance();
        updateHelper.updateType = this.updateManager.netType;
        updateHelper.showMode = this.updateManager.updateType;
        updateHelper.downloadUrl = this.updateManager.downloadUrl;
        updateHelper.appTitle = this.updateManager.appName;
        updateHelper.appContent = this.updateManager.title;
        updateHelper.newVersion = this.updateManager.versionName;
        updateHelper.bundleId = this.bundleId;
        updateHelper.apkFileName = this.fileName;
        // The file check runs here, off the UI thread; with saveDir "/d" and fileName "App1.2.apk"
        // it tests "/d/App1.2.apk".
        updateHelper.installDirectly = new File(this.saveDir + File.separator + updateHelper.apkFileName).exists();
        updateHelper.dialogType = this.updateManager.versionCode;
        updateHelper.dialogWidth = this.updateManager.dialogWidth;
        updateHelper.dialogHeight = this.updateManager.dialogHeight;

        ((Activity) this.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final Context targetContext = ApkDownloadTask.this.context;
                final UpdateManager manager = ApkDownloadTask.this.updateManager;
                final boolean isSilent = ApkDownloadTask.this.silent;
                // progressDialog exists only after an earlier checkUpdate ran with silent false,
                // so silent here must match that call.
                if (!isSilent) {
                    manager.progressDialog.dismiss();
                }

                // Downloads only when netType is 1 and the file is still absent; in that case no
                // dialog is shown here, even if installOnFinish is true.
                if (manager.netType == 1 && !new File(ApkDownloadTask.this.saveDir + File.separator + ApkDownloadTask.this.fileName).exists()) {
                    final UpdateHelper helper = UpdateHelper.getInstance();
                    final boolean silentDownload = ApkDownloadTask.this.silent;
                    // The flag is set before the request is issued, so it is already true when any
                    // download callback runs.
                    helper.downloading = true;
                    final String downloadDir = UpdateHelper.getDownloadDir(targetContext);
                    ((GetRequest) MMCHttp.get(helper.downloadUrl).tag(helper)).execute(new ApkDownloadCallback(helper, downloadDir, helper.apkFileName, targetContext, silentDownload, downloadDir));
                } else if (ApkDownloadTask.this.installOnFinish) {
                    final UpdateHelper helper = UpdateHelper.getInstance();
                    helper.showDialog(targetContext, isSilent);
                }

            }
        });
    }
}
