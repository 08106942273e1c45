/*
 * Runs one of eight small jobs on a target object, picked by the type number fixed at
 * construction. Each case casts target to the kind it needs, so a mismatched pair fails with
 * ClassCastException only when run, not when built. The jobs start a drag layout's opening scroll,
 * fire a deferred action, write identifier counters to a content provider, advance a task queue,
 * finish activities, toast an unmatched route and flush a log cache. A type outside 0 to 7 makes
 * run do nothing.
 */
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
 * Library cases R8 merged into MiscTaskRunnable (xpopup SmartDragLayout, vivo id statistics,
 * task queue, ARouter, log cache, Alipay); no app code builds these kinds. Left out of the build.
 */
public final class MiscTaskRunnableLibraryCases implements Runnable {
    /**
     * Chosen once and never changed; it alone decides which case run takes.
     */
    public final int type;
    /**
     * Not checked here; its kind matters only when the chosen case casts it.
     */
    public final Object target;

    public MiscTaskRunnableLibraryCases(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case returns right after its work, so none falls through to the next.
        switch (this.type) {
            case 0:
                SmartDragLayout smartDragLayout = (SmartDragLayout) target;
                // dy is the distance from the current scroll to i, for example i 800 minus scrollY
                // 200 gives 600. The status becomes Opening at once, before the posted scroll
                // runs.
                int scrollY = smartDragLayout.i - smartDragLayout.getScrollY();
                // The posted runnable gets the distance and true; it runs on a later pass of the
                // UI thread, after this case has returned.
                smartDragLayout.post(new SmoothScrollRunnable(smartDragLayout, scrollY, true));
                smartDragLayout.g = LayoutStatus.Opening;
                return;
            case 1:
                DeferredAction deferredAction = (DeferredAction) target;
                // Cleared before execute, so anything execute stores in pending is not wiped
                // afterwards.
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
                    // For example, oaidFirstCount 2 with all other counters 0 sums to 2, and one
                    // row with all three id columns is written.
                    ContentValues[] contentValuesArr = new ContentValues[1];
                    ContentValues contentValues = new ContentValues();
                    contentValuesArr[0] = contentValues;
                    // Each column holds the record that buildRecord makes from that id kind's four
                    // counters, first to fourth.
                    contentValues.put("oaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.oaidFirstCount, IdentifierStatistics.oaidSecondCount, IdentifierStatistics.oaidThirdCount, IdentifierStatistics.oaidFourthCount));
                    contentValues.put("vaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.vaidFirstCount, IdentifierStatistics.vaidSecondCount, IdentifierStatistics.vaidThirdCount, IdentifierStatistics.vaidFourthCount));
                    contentValues.put("aaid", IdentifierStatistics.buildRecord((IdentifierStatistics) this.target, IdentifierStatistics.aaidFirstCount, IdentifierStatistics.aaidSecondCount, IdentifierStatistics.aaidThirdCount, IdentifierStatistics.aaidFourthCount));
                    // Read once into a local, so the null throw below and the insert use the same
                    // instance.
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
                // The application context lets the toast show whatever activity, if any, is in
                // front.
                MainApplication mainApplication = RouteLauncher.application;
                // A null path or group prints as the word null in the message, through string
                // concatenation.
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
        }
    }
}
