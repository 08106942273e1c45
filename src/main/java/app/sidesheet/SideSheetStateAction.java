/*
 * Moves a Material SideSheetBehavior to a fixed target state when a view action fires. perform()
 * rejects states 1 and 2 with an exception before anything else runs. If the behaviour holds a
 * view, the state is applied through a runnable. Otherwise the state is passed straight to the
 * behaviour.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import viewaction.ViewActionListener;

public final class SideSheetStateAction implements ViewActionListener {

    public final int state;
    public final SideSheetBehavior<?> sheet;

    public SideSheetStateAction(SideSheetBehavior<?> sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public boolean perform(View view, ViewActionListener.Arguments arguments) {
        //1：拖动中，2：滑动中，这两种状态不能从外部设置
        if (this.state == 1 || state == 2) {
            throw new IllegalArgumentException(
                    "STATE_"
                            + (state == 1 ? "DRAGGING" : "SETTLING")
                            + " should not be set externally.");
        }
        if (sheet.p != null && sheet.p.get() != null) {
            View child = (View) sheet.p.get();
            Runnable runnable = new androidx.compose.foundation.text.input.internal.f_2(state, 2, sheet);
            ViewParent parent = child.getParent();
            // Posting delays the change until the parent's pending layout pass has run; in every
            // other case the runnable runs at once on the calling thread.
            if (parent != null && parent.isLayoutRequested() && child.isAttachedToWindow()) {
                child.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            sheet.s(state);
        }
        return true;
    }
}
