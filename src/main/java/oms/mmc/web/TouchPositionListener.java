/*
 * Copies each touch's coordinates, truncated to int, into the shared WebImageSaver so the
 * long-press popup can be placed there. Returning false lets the view handle the touch normally.
 */
package oms.mmc.web;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPositionListener implements View.OnTouchListener {
    public final WebImageSaver saver;
    
    public TouchPositionListener(WebImageSaver saver) {
        this.saver = saver;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        saver.touchX = (int) event.getX();
        saver.touchY = (int) event.getY();
        return false;
    }
}
