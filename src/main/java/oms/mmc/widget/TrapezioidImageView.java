/*
 * An ImageView that takes a touch gesture only when it starts on a pixel that is not fully
 * transparent, so a non-rectangular image reacts only inside its drawn shape.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 梯形ImageView
 */
public class TrapezioidImageView extends ImageView {

    public TrapezioidImageView(Context context) {
        super(context);
        init();
    }

    public TrapezioidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrapezioidImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The drawing cache is the bitmap that isTouchPointInView samples.
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
    }

    public boolean isTouchPointInView(float x, float y) {
        Bitmap bitmap = getDrawingCache();
        if (bitmap == null) {
            return false;
        }
        int dx = (int) x;
        int dy = (int) y;
        // Casting truncates toward zero, so x = -0.5 passes as column 0; a point counts when any
        // alpha bit is set.
        return (dx >= 0 && dx < getWidth() && dy >= 0 && dy < getHeight() && (bitmap.getPixel(dx,
            dy) & 0xff000000) != 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked: on a transparent pixel this returns false, so the view does
        // not take the gesture, and other actions go straight to super.
        return (isTouchPointInView(event.getX(), event.getY()) || event.getAction() != MotionEvent.ACTION_DOWN)
               && super.onTouchEvent(event);
    }
}
