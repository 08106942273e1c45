/*
 * Builds a text block of app package details and device build fields, then sends each file found
 * in LogUtil.logDir to Umeng through MobclickAgent.reportError with that block prefixed, deleting
 * each file after it is sent. The target object must be a Context. Nothing is sent when the
 * directory is missing, cannot be listed or is empty.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;


import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;


import oms.mmc.util.LogUtil;

/**
 * Runs one of several small actions, chosen by type: the app builds only the log report (8);
 * cases 0 to 7 are library code, in MiscTaskRunnableLibraryCases.
 */
public final class MiscTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MiscTaskRunnable(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every type value reaches the same report path.
        switch (this.type) {
            default:
                // A target that is not a Context fails here with ClassCastException.
                Context context = (Context) target;
                File file = new File(LogUtil.logDir);
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // so both null and empty end the run.
                    if (listFiles != null && listFiles.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        try {
                            String packageName = context.getPackageName();
                            // If the lookup throws, packageInfo stays null; the first field access
                            // below then throws, the outer catch absorbs it, and the app section
                            // ends after its header and first label.
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                            } catch (PackageManager.NameNotFoundException e2) {
                            }
                            sb.append("----- 应用程序信息 ------");
                            sb.append("\n");
                            sb.append("应用程序包名:");
                            sb.append(packageInfo.packageName);
                            sb.append("\n");
                            sb.append("版本信息:");
                            sb.append(packageInfo.versionName);
                            sb.append("\n");
                            sb.append("版本号:");
                            sb.append(packageInfo.versionCode);
                            sb.append("\n");
                            sb.append("安装时间:");
                            // The pattern pairs the aa marker with 24-hour HH and formats in the
                            // default locale.
                            sb.append(new SimpleDateFormat("yyyy/MM/dd aa HH:mm:ss").format(new Date(packageInfo.firstInstallTime)));
                            sb.append("\n");
                        } catch (Exception e3) {
                        }
                        // A separate try, so the device section is still added when the app
                        // section fails.
                        try {
                            sb.append("\n\n");
                            sb.append("----- 设备信息 ----");
                            sb.append("\n");
                            sb.append("DEVICE ");
                            sb.append(Build.DEVICE);
                            sb.append("\n");
                            sb.append("ID ");
                            sb.append(Build.ID);
                            sb.append("\n");
                            sb.append("MANUFACTURER ");
                            sb.append(Build.MANUFACTURER);
                            sb.append("\n");
                            sb.append("MODEL ");
                            sb.append(Build.MODEL);
                            sb.append("\n");
                            sb.append("PRODUCT ");
                            sb.append(Build.PRODUCT);
                            sb.append("\n");
                            sb.append("VERSION_CODES.BASE ");
                            // VERSION_CODES.BASE is the constant 1, not the device's level; the
                            // running level is SDK_INT below.
                            sb.append(Build.VERSION_CODES.BASE);
                            sb.append("\n");
                            sb.append("VERSION.RELEASE ");
                            sb.append(Build.VERSION.RELEASE);
                            sb.append("\n");
                            // No space follows the label, so the line reads like "SDK33".
                            sb.append("SDK");
                            sb.append(Build.VERSION.SDK_INT);
                            sb.append("\n");
                        } catch (Exception e4) {
                        }
                        // The shared header is built once and reused as the prefix for every
                        // file's report.
                        String sb2 = sb.toString();
                        for (File file2 : listFiles) {
                            try {
                                StringBuilder report = new StringBuilder();
                                report.append(sb2);
                                report.append("\n");
                                // The whole file is read into memory and decoded with the platform
                                // default charset.
                                report.append(new String(java.nio.file.Files.readAllBytes(file2.toPath())));
                                MobclickAgent.reportError(context, report.toString());
                                // Deletion happens only after reportError returns, and its boolean
                                // result is ignored.
                                file2.delete();
                            } catch (IOException e5) {
                                // unreadable files are skipped and kept
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
