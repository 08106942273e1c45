/*
 * Draws a pressed-state tint over a Button, made from a copy of its background. Each
 * non-transparent pixel of that copy is ANDed with the touch color. The result goes into a
 * StateListDrawable that shows it only while pressed and enabled, and shows transparent otherwise.
 * drawableStateChanged feeds the view state into that drawable, and onDraw paints it over the
 * normal content within bounds kept by onSizeChanged.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import apputils.AppUtils;

/**
 * 触屏效果的组件，透过镂空，为这关组件添加背景效果
 */
public class TouchButton extends Button {

    /**
     * Used as a bit mask, not a blend: an opaque white pixel 0xFFFFFFFF becomes 0x60000000, black
     * with alpha 0x60, and the result alpha is the AND of both alpha bytes.
     */
    private static int DEFAULT_TOUCH_COLOR = 0x60000000;

    // 触屏效果的颜色
    private int mTouchColor = DEFAULT_TOUCH_COLOR;

    // 点击时的背景
    private Drawable mForegroundDrawable;

    // 用来存放缓存的背景Rect。为了减少onDraw()中的计算，
    private Rect mCachedBounds = new Rect();

    public TouchButton(Context context) {
        super(context);
        init(context);
    }

    public TouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // This runs after the field initializers, so the overlay is built with the default touch
        // color. A background that is not a BitmapDrawable is first drawn into a bitmap.
        setupForegroundDrawable(getBackground());
    }

    /**
     * A null background clears the overlay, so a button without a background gets no press effect.
     */
    private void setupForegroundDrawable(Drawable background) {
        if (background != null) {
            mForegroundDrawable = createStateDrawable(getContext(), background);
            mForegroundDrawable.setCallback(this);
        } else {
            mForegroundDrawable = null;
        }
    }

    /**
     * 创建Down手势时的背景
     * 
     * @param background 背景
     * @return 修改后的背景
     */
    public Drawable createPressDrawable(Drawable background) {
        Bitmap bg = AppUtils.drawableToBitmap(background);
        // Copied as mutable ARGB_8888 because setPixels needs a mutable bitmap; the bitmap that
        // was passed in is not written to.
        bg = bg.copy(Bitmap.Config.ARGB_8888, true);
        int w = bg.getWidth();
        int h = bg.getHeight();
        int[] pixels = new int[w * h];
        // 把所有像素读出来
        bg.getPixels(pixels, 0, w, 0, 0, w, h);
        int len = pixels.length;
        for (int i = 0; i < len; i++) {
            // 如果是完全透明的，就不改他
            if (pixels[i] != Color.TRANSPARENT) {
                // 根据触屏效果的颜色，重新设置像素
                pixels[i] = pixels[i] & mTouchColor;
            }
        }
        bg.setPixels(pixels, 0, w, 0, 0, w, h);
        return new BitmapDrawable(getResources(), bg);
    }

    /**
     * 创建组件状态
     * 
     * @param context 上下文
     * @param background 原本的背景
     * @return StateListDrawable 组件状态
     */
    public StateListDrawable createStateDrawable(Context context, Drawable background) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        // StateListDrawable uses the first entry that matches, so the pressed-and-enabled entry
        // must come before ENABLED; EMPTY_STATE_SET matches everything left, such as a disabled
        // view.
        drawable.addState(View.PRESSED_ENABLED_STATE_SET, createPressDrawable(background));
        drawable.addState(View.ENABLED_STATE_SET, d);
        drawable.addState(View.EMPTY_STATE_SET, d);
        return drawable;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Without pushing the state and invalidating, the overlay would keep its last look, since
        // onDraw paints it and it is not the real background.
        if (mForegroundDrawable != null) {
            if (mForegroundDrawable.isStateful()) {
                mForegroundDrawable.setState(getDrawableState());
            }
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mForegroundDrawable != null) {
            // Before the first onSizeChanged the bounds are empty, so nothing shows; after it the
            // tinted bitmap is stretched over the whole view.
            mForegroundDrawable.setBounds(mCachedBounds);
            mForegroundDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCachedBounds.set(0, 0, w, h);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // If the parent constructor sets its background through this override, mTouchColor is
        // still 0 at that moment; init then builds the overlay again.
        setupForegroundDrawable(d);
    }

    /**
     * 设置触屏背景的颜色
     * 
     * @param color 颜色
     */
    public void setTouchColor(int color) {
        // Read only when an overlay is built; the current overlay keeps its old tint until the
        // background is set again.
        this.mTouchColor = color;
    }

}
