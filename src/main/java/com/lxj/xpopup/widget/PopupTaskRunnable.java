/*
 * Runs one of five branches picked by type, each casting target to the class it needs. Case 0 ends
 * any drag on a PopupDrawerLayout and slides the view held in its d field sideways; case 1
 * re-enables a View; case 2 calls h_2.a and routes its exceptions to RequestCallback; case 3
 * empties an EventTracker's stored logs and uploads them. Any other type treats target as a
 * ConstraintTrackingWorker: it resolves the delegate worker, checks the delegate's constraints,
 * and then either starts the delegate or completes the worker's future i.
 */
package com.lxj.xpopup.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.compose.material.ripple.h_2;
import androidx.core.view.j0_2;
import androidx.core.view.q0_2;
import androidx.work.ListenableWorker;
import androidx.work.i_2;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.lxj.xpopup.enums.PopupPosition;

import app.security.RequestCallback;
import constraints.ConstraintChecker;
import datalog.EventTracker;
import datalog.LogCache;
import drag.DragHelper;
import storage.LogStore;

import java.util.Collections;
import java.util.WeakHashMap;

import kotlinx.coroutines.internal.q_2;

import workmanager.WorkManagerAccess;
import workspec.SpecDaoImpl;
import workspec.WorkSpecRecord;

public final class PopupTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PopupTaskRunnable(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PopupDrawerLayout popupDrawerLayout = (PopupDrawerLayout) target;
                DragHelper dragHelper = popupDrawerLayout.b;
                OverScroller overScroller = dragHelper.scroller;
                dragHelper.cancel();
                // In state 2 the scroller position is read before and after abortAnimation, so the
                // callback gets the final position and the jump; currX 100 before and 140 after
                // gives dx 40.
                if (dragHelper.state == 2) {
                    int currX = overScroller.getCurrX();
                    int currY = overScroller.getCurrY();
                    overScroller.abortAnimation();
                    int currX2 = overScroller.getCurrX();
                    int currY2 = overScroller.getCurrY();
                    dragHelper.callback.onPositionChanged(dragHelper.capturedView, currX2, currY2, currX2 - currX, currY2 - currY);
                }
                // State is reset to 0 before the new slide starts.
                dragHelper.setState(0);
                View view = popupDrawerLayout.d;
                // Target x is minus the view's measured width for PopupPosition.Left (a 600 px
                // view goes to -600), otherwise the layout's measured width; y stays 0.
                dragHelper.smoothSlideTo(view, popupDrawerLayout.e == PopupPosition.Left ? -view.getMeasuredWidth() : popupDrawerLayout.getMeasuredWidth(), 0);
                WeakHashMap<View, q0_2> weakHashMap = j0_2.a;
                // Requests a redraw on the next animation frame so the slide keeps moving.
                popupDrawerLayout.postInvalidateOnAnimation();
                return;
            case 1:
                ((View) this.target).setEnabled(true);
                return;
            case 2:
                try {
                    h_2.a((h_2) this.target);
                    return;
                } catch (Exception e) {
                    // Failures are handed to RequestCallback instead of escaping run.
                    RequestCallback.handleException(e);
                    return;
                }
            case 3:
                LogCache logCache = ((EventTracker) this.target).logCache;
                // getClass throws NullPointerException here, outside the try, if logCache is null.
                logCache.getClass();
                try {
                    // Both keys default to an empty string, so a missing entry adds nothing to the
                    // upload.
                    String string = LogStore.getInstance().preferences.getString("logStr", "");
                    String string2 = LogStore.getInstance().preferences.getString("logStrCache", "");
                    logCache.debug = true;
                    logCache.pending.clear();
                    // Pending entries and the store are cleared before uploading, so stored logs
                    // are dropped even if upload throws; that exception is only printed.
                    LogStore.getInstance().clear();
                    q_2.p("上传失败日志:\n" + string);
                    q_2.p("缓存日志:\n" + string2);
                    StringBuilder sb = new StringBuilder();
                    sb.append(string);
                    sb.append(string2);
                    String sb2 = sb.toString();
                    // logStr "a" and logStrCache "b" upload "ab"; when both are empty nothing is
                    // uploaded, yet the store has already been cleared.
                    if (!TextUtils.isEmpty(sb2)) {
                        logCache.upload(sb2);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // A missing or non-String value leaves str null, which the empty check treats the
                // same as no class name.
                Object obj = constraintTrackingWorker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String str = null;
                if (obj instanceof String) {
                    str = (String) obj;
                }
                if (TextUtils.isEmpty(str)) {
                    i_2.c().b(ConstraintTrackingWorker.k, "No worker to delegate to.");
                    // Completes i with a new a_3 result; a null delegate and a missing spec below
                    // end the same way.
                    constraintTrackingWorker.i.i(new ListenableWorker.a_2.a_3());
                    return;
                }
                // The delegate is built from a, the class name and f; a null result is handled
                // next.
                constraintTrackingWorker.j = constraintTrackingWorker.b.e.a(constraintTrackingWorker.a, str, constraintTrackingWorker.f);
                if (constraintTrackingWorker.j == null) {
                    i_2.c().a(ConstraintTrackingWorker.k, "No worker to delegate to.");
                    constraintTrackingWorker.i.i(new ListenableWorker.a_2.a_3());
                    return;
                }
                // The spec is looked up by the id held in b.a, the same id later passed to isMet.
                SpecDaoImpl specDao = (SpecDaoImpl) WorkManagerAccess.getInstance(constraintTrackingWorker.a).database.specDao();
                String uuid = constraintTrackingWorker.b.a.toString();
                WorkSpecRecord spec = specDao.getSpec(uuid);
                if (spec == null) {
                    constraintTrackingWorker.i.i(new ListenableWorker.a_2.a_3());
                    return;
                }
                ConstraintChecker checker = new ConstraintChecker(constraintTrackingWorker.a, WorkManagerAccess.getInstance(constraintTrackingWorker.a).taskExecutor, constraintTrackingWorker);
                // The checker is given only this one spec, so isMet reports on that spec alone.
                checker.replace(Collections.singletonList(spec));
                if (!checker.isMet(constraintTrackingWorker.b.a.toString())) {
                    i_2.c().a(ConstraintTrackingWorker.k, "Constraints not met for delegate " + str + ". Requesting retry.");
                    // Completes with b_2, which the log message describes as requesting a retry.
                    constraintTrackingWorker.i.i(new ListenableWorker.a_2.b_2());
                    return;
                }
                i_2.c().a(ConstraintTrackingWorker.k, "Constraints met for delegate " + str);
                try {
                    AbstractFuture future = constraintTrackingWorker.j.d();
                    // The delegate's future gets a listener that runs on executor b.c.
                    future.e(new com.lzy.okgo.request.base.a_2(constraintTrackingWorker, 5, future), constraintTrackingWorker.b.c);
                } catch (Throwable th) {
                    Throwable[] thArr = {th};
                    i_2.c().a(ConstraintTrackingWorker.k, "Delegated worker " + str + " threw exception in startWork.", thArr);
                    // Under lock g the flag h decides the result: true completes with b_2 and logs
                    // a retry, false completes with a_3.
                    synchronized (constraintTrackingWorker.g) {
                        if (constraintTrackingWorker.h) {
                            i_2.c().a(ConstraintTrackingWorker.k, "Constraints were unmet, Retrying.");
                            constraintTrackingWorker.i.i(new ListenableWorker.a_2.b_2());
                        } else {
                            constraintTrackingWorker.i.i(new ListenableWorker.a_2.a_3());
                        }
                    }
                }
                return;
        }
    }
}
