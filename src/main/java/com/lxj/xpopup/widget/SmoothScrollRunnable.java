/*
 * Starts a vertical scroll of a SmartDragLayout by dy pixels from its current scroll position,
 * then schedules a frame so its OverScroller b can advance the motion.
 */
package com.lxj.xpopup.widget;

import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.j0_2;
import androidx.core.view.q0_2;

import java.util.WeakHashMap;

public final class SmoothScrollRunnable implements Runnable {
    public final SmartDragLayout layout;
    public final int dy;
    public final boolean smooth;

    public SmoothScrollRunnable(SmartDragLayout smartDragLayout, int i, boolean z) {
        this.layout = smartDragLayout;
        this.dy = i;
        this.smooth = z;
    }

    @Override
    public final void run() {
        SmartDragLayout smartDragLayout = this.layout;
        OverScroller overScroller = smartDragLayout.b;
        int scrollX = smartDragLayout.getScrollX();
        int scrollY = smartDragLayout.getScrollY();
        // Only Y moves; the duration is h when smooth, otherwise 80% of h truncated by the int
        // cast, so h 333 gives 333 or 266 ms.
        overScroller.startScroll(scrollX, scrollY, 0, this.dy, (int) (this.smooth ? smartDragLayout.h : ((float) smartDragLayout.h) * 0.8f));
        WeakHashMap<View, q0_2> weakHashMap = j0_2.a;
        smartDragLayout.postInvalidateOnAnimation();
    }
}
