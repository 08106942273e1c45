package com.lxj.xpopup.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alipay.sdk.app.PayResultActivity;
import com.lxj.xpopup.enums.LayoutStatus;
import com.umeng.analytics.MobclickAgent;

import app.dispatch.MultiAdapter;
import app.startup.MainApplication;
import datalog.LogCache;
import deferred.DeferredAction;
import identifier.IdentifierStatistics;
import queue.TaskQueue;
import routing.RouteLauncher;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlinx.coroutines.internal.q_2;

import oms.mmc.util.FileUtil;
import oms.mmc.util.LogUtil;

/**
 * Runs one of several small actions, chosen by type: 0 to 7 select a case, and any other value
 * takes the default branch. The target must match that case's cast.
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
        switch (this.type) {
            case 0:
                SmartDragLayout smartDragLayout = (SmartDragLayout) target;
                // dy is the distance from the current scroll to i, for example i 800 minus scrollY
                // 200 gives 600. The status becomes Opening at once, before the posted scroll
                // runs.
                int scrollY = smartDragLayout.i - smartDragLayout.getScrollY();
                smartDragLayout.post(new SmoothScrollRunnable(smartDragLayout, scrollY, true));
                smartDragLayout.g = LayoutStatus.Opening;
                return;
            case 1:
                DeferredAction deferredAction = (DeferredAction) target;
                deferredAction.pending = null;
                deferredAction.execute(true);
                return;
            case 2:
                // Writes only when the summed counters are positive. All twelve counters are
                // zeroed after the attempt, even if bulkInsert threw, so failed counts are
                // dropped, not retried.
                if (IdentifierStatistics.oaidFirstCount + IdentifierStatistics.oaidSecondCount + IdentifierStatistics.oaidThirdCount + IdentifierStatistics.vaidFourthCount
                        + (IdentifierStatistics.vaidFirstCount + IdentifierStatistics.vaidSecondCount + IdentifierStatistics.vaidThirdCount + IdentifierStatistics.vaidFourthCount)
                        + (IdentifierStatistics.aaidFirstCount + IdentifierStatistics.aaidSecondCount + IdentifierStatistics.aaidThirdCount + IdentifierStatistics.aaidFourthCount) > 0) {
                    ContentValues[] contentValuesArr = new ContentValues[1];
                    ContentValues contentValues = new ContentValues();
                    contentValuesArr[0] = contentValues;
                    contentValues.put("oaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.oaidFirstCount, IdentifierStatistics.oaidSecondCount, IdentifierStatistics.oaidThirdCount, IdentifierStatistics.oaidFourthCount));
                    contentValues.put("vaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.vaidFirstCount, IdentifierStatistics.vaidSecondCount, IdentifierStatistics.vaidThirdCount, IdentifierStatistics.vaidFourthCount));
                    contentValues.put("aaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.aaidFirstCount, IdentifierStatistics.aaidSecondCount, IdentifierStatistics.aaidThirdCount, IdentifierStatistics.aaidFourthCount));
                    MultiAdapter multiAdapter = IdentifierStatistics.adapter;
                    // A null adapter throws here, outside any try.
                    multiAdapter.getClass();
                    Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (parse != null) {
                        try {
                            // bulkInsert failures are logged and not rethrown.
                            Log.d("VMS_SDK_DB", "insert:" + ((Context) multiAdapter.target).getContentResolver().bulkInsert(parse, contentValuesArr));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    IdentifierStatistics.oaidThirdCount = 0;
                    IdentifierStatistics.aaidSecondCount = 0;
                    IdentifierStatistics.aaidFirstCount = 0;
                    IdentifierStatistics.vaidSecondCount = 0;
                    IdentifierStatistics.vaidFirstCount = 0;
                    IdentifierStatistics.oaidSecondCount = 0;
                    IdentifierStatistics.oaidFirstCount = 0;
                    IdentifierStatistics.aaidFourthCount = 0;
                    IdentifierStatistics.aaidThirdCount = 0;
                    IdentifierStatistics.vaidFourthCount = 0;
                    IdentifierStatistics.vaidThirdCount = 0;
                    IdentifierStatistics.oaidFourthCount = 0;
                    return;
                }
                return;
            case 3:
                TaskQueue taskQueue = (TaskQueue) target;
                // The head is removed before processNext, so the next call sees the following
                // task. On an empty queue poll returns null.
                taskQueue.queue.poll();
                taskQueue.processNext();
                return;
            case 4:
                ((Activity) target).finish();
                return;
            case 5:
                MainApplication mainApplication = RouteLauncher.application;
                Postcard postcard = (Postcard) target;
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(mainApplication, "There's no route matched!\n Path = [" + postcard.getPath() + "]\n Group = [" + postcard.getGroup() + "]", 1).show();
                return;
            case 6:
                q_2.p("定时上传");
                ((LogCache) target).flush(true);
                return;
            case 7:
                ((PayResultActivity) target).finish();
                return;
            default:
                // A missing directory, an empty one, or a null listing (unreadable) does nothing.
                // Otherwise each file becomes one report: a shared app and device header, a
                // newline, then the file's contents.
                Context context = (Context) target;
                File file = new File(LogUtil.logDir);
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null && listFiles.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        // App info and device info each have their own try, so a failure in one
                        // still lets the other append.
                        try {
                            String packageName = context.getPackageName();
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
                            // firstInstallTime is in milliseconds since the epoch. The pattern
                            // prints an AM/PM marker next to the 24-hour hour.
                            sb.append(new SimpleDateFormat("yyyy/MM/dd aa HH:mm:ss").format(new Date(packageInfo.firstInstallTime)));
                            sb.append("\n");
                        } catch (Exception e3) {
                        }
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
                            sb.append(Build.VERSION_CODES.BASE);
                            sb.append("\n");
                            sb.append("VERSION.RELEASE ");
                            sb.append(Build.VERSION.RELEASE);
                            sb.append("\n");
                            sb.append("SDK");
                            sb.append(Build.VERSION.SDK_INT);
                            sb.append("\n");
                        } catch (Exception e4) {
                        }
                        String sb2 = sb.toString();
                        for (File file2 : listFiles) {
                            try {
                                StringBuilder report = new StringBuilder();
                                report.append(sb2);
                                report.append("\n");
                                report.append(FileUtil.readToString(file2));
                                MobclickAgent.reportError(context, report.toString());
                                // A file is deleted only after reportError returns. Only
                                // IOException is caught, so any other exception ends the loop and
                                // leaves the remaining files in place.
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
