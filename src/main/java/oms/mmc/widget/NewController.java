/*
 * Holds the marker's drawable, corner and key. isNew decides whether the marker shows, markSeen
 * stores the key as seen, and draw places the drawable inside a given view on its canvas. Nothing
 * is drawn until a drawable is set.
 */
package oms.mmc.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a "new" marker drawable in one corner of its view until the marker's key is marked seen
 * (kept in shared preferences, so a seen key stays hidden).
 */
public class NewController {

    /**
     * Every key lives in this one private preferences file, so the same key on different views
     * shares one seen flag.
     */
    private static final String PREFS = "oms_mmc_new_controller";

    private final Context mContext;
    private Drawable mNewDrawable;
    private int mGravity = Gravity.TOP | Gravity.RIGHT;
    private String mNewKey;

    public NewController(Context context, AttributeSet attrs) {
        mContext = context;
    }

    public NewController(Context context) {
        this(context, null);
    }

    public void setNewDrawable(Drawable newDrawable) {
        mNewDrawable = newDrawable;
    }

    public void setNewDrawable(int resId) {
        mNewDrawable = mContext.getResources().getDrawable(resId, mContext.getTheme());
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setNewKey(String key) {
        mNewKey = key;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the marker shows: a drawable is set and its key (if any) was not marked seen. */
    public boolean isNew() {
        // With no key, the marker always shows while a drawable is set, since there is nothing to
        // look up.
        return mNewDrawable != null && (mNewKey == null || !prefs().getBoolean(mNewKey, false));
    }

    /** Records the key as seen: the marker no longer shows. */
    public void markSeen() {
        // Without a key nothing is stored, so the marker keeps showing. apply writes in the
        // background.
        if (mNewKey != null) {
            prefs().edit().putBoolean(mNewKey, true).apply();
        }
    }

    public void draw(Canvas canvas, View view) {
        if (!isNew()) {
            return;
        }
        int w = mNewDrawable.getIntrinsicWidth();
        int h = mNewDrawable.getIntrinsicHeight();
        int hg = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // The horizontal position is left, center-horizontal, or otherwise right. For example, a
        // 200px-wide view and a 40px drawable give 0, 80 or 160. Vertically it is bottom or
        // center, else top.
        int left = hg == Gravity.LEFT ? 0 : hg == Gravity.CENTER_HORIZONTAL ? (view.getWidth() - w) / 2 : view.getWidth() - w;
        int top = vg == Gravity.BOTTOM ? view.getHeight() - h : vg == Gravity.CENTER_VERTICAL ? (view.getHeight() - h) / 2 : 0;
        // Adds the scroll offsets because the canvas uses the view's scrolled content coordinates,
        // so the marker stays fixed on screen.
        left += view.getScrollX();
        top += view.getScrollY();
        mNewDrawable.setBounds(left, top, left + w, top + h);
        mNewDrawable.draw(canvas);
    }
}
