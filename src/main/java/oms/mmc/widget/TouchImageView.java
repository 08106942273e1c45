/*
 * Adds a pressed-state tint to an ImageView, using its image, or its background when no image is
 * set. The chosen drawable goes through AppUtils.drawableToBitmap, and each non-transparent pixel
 * is ANDed with the touch color. The result is placed in a StateListDrawable that is visible only
 * when pressed and enabled. Image and background setters rebuild it, and drawableStateChanged and
 * onDraw show it above the image.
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
import android.widget.ImageView;

import apputils.AppUtils;

public class TouchImageView extends ImageView {

    /**
     * With this default, a pixel 0xFF00FF00 becomes 0x60000000: colour channels cleared, alpha
     * limited to the bits of 0x60.
     */
    private static int DEFAULT_TOUCH_COLOR = 0x60000000;

    // 触屏效果的颜色
    private int mTouchColor = DEFAULT_TOUCH_COLOR;

    // 点击时的背景
    private Drawable mForegroundDrawable;

    // 用来存放缓存的背景Rect。为了减少onDraw()中的计算，
    private Rect mCachedBounds = new Rect();

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setupForegroundDrawable();
    }

    private void setupForegroundDrawable() {
        // The image is preferred, and the background is used only when there is no image.
        // Whichever is used is drawn into a bitmap if it is not a BitmapDrawable.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }

        // A view with neither image nor background gets no overlay and draws nothing extra.
        if (drawable != null) {
            mForegroundDrawable = createStateDrawable(getContext(), drawable);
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
        bg = bg.copy(Bitmap.Config.ARGB_8888, true);
        int w = bg.getWidth();
        int h = bg.getHeight();
        // One int per pixel in row order, because getPixels is given w as the stride.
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
        // Pressed-and-enabled is added first since the list returns the first match; disabled and
        // idle states fall to the transparent entry.
        drawable.addState(View.PRESSED_ENABLED_STATE_SET, createPressDrawable(background));
        drawable.addState(View.ENABLED_STATE_SET, d);
        drawable.addState(View.EMPTY_STATE_SET, d);
        return drawable;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (mForegroundDrawable != null) {
            if (mForegroundDrawable.isStateful()) {
                // Passes the pressed state to the overlay; invalidate is needed because onDraw,
                // not the framework, paints it.
                mForegroundDrawable.setState(getDrawableState());
            }
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mForegroundDrawable != null) {
            mForegroundDrawable.setBounds(mCachedBounds);
            mForegroundDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached here so onDraw only sets bounds instead of building them from width and height
        // each frame.
        mCachedBounds.set(0, 0, w, h);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // Rebuilt here too, but when an image exists it is still the source.
        setupForegroundDrawable();
    }

    /**
     * 设置触屏背景的颜色
     * 
     * @param color 颜色
     */
    public void setTouchColor(int color) {
        // The new color reaches the screen only after one of the setters rebuilds the overlay.
        this.mTouchColor = color;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // super runs first, so getDrawable sees the new image.
        setupForegroundDrawable();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setupForegroundDrawable();
    }
}
