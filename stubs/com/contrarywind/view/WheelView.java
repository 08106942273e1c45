// Stand-in for Android-PickerView (com.contrarywind.view.WheelView), not the library itself: a flat
// (not 3D) text wheel. Scrolling runs on the app's copies of the library's helpers: WheelHandler,
// WheelFlingListener, SmoothScrollTask and FlingTask.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.picker2.FlingTask;
import app.picker2.WheelHandler;
import app.wheel.WheelFlingListener;
import app.wheel.WheelItemCallback;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> mFuture;
    public WheelItemCallback onItemSelectedListener;

    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter<?> adapter;
    private boolean isLoop = true;
    private boolean isCenterLabel = true;
    private boolean isAlphaGradient;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisible = 11;
    private int textXOffset;
    private float itemHeight;
    private volatile float totalScrollY;
    private int initPosition;
    private float previousY;
    private long startTime;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only the View superclass here; the library's WheelView also reads its
     * pickerview attributes, such as gravity, colours and text size, from it.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(15f);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setColor(0xFF2A2A2A);
        paintIndicator.setColor(0xFFD5D5D5);
        setTypeface(Typeface.MONOSPACE);
    }

    // ---- settings ----

    /** Size in sp. */
    public final void setTextSize(float size) {
        if (size <= 0f) return;
        float px = getResources().getDisplayMetrics().scaledDensity * size;
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        requestLayout();
    }

    public final void setTypeface(Typeface font) {
        paintOuterText.setTypeface(font);
        paintCenterText.setTypeface(font);
        requestLayout();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public void setTextColorOut(int color) {
        paintOuterText.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenterText.setColor(color);
    }

    public void setDividerColor(int color) {
        paintIndicator.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0f) {
            lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
            requestLayout();
        }
    }

    /** An even count is made odd so one item sits in the middle. */
    public void setItemsVisibleCount(int visibleCount) {
        itemsVisible = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
    }

    /**
     * Stored but never read in this stub, which draws no label; the library uses it to choose
     * whether its label is drawn only beside the centre item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        totalScrollY = 0f;
        invalidate();
    }

    // ---- state read by the scroll helpers ----

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int position = initPosition + (itemHeight == 0f ? 0 : Math.round(totalScrollY / itemHeight));
        return isLoop ? Math.floorMod(position, count) : Math.max(0, Math.min(position, count - 1));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /** Moves by whole items: CLICK by the offset the tap set, FLING and DAGGLE to the nearest item. */
    public void smoothScroll(ACTION action) {
        smoothScroll(action, 0);
    }

    private void smoothScroll(ACTION action, int clickOffset) {
        cancelFuture();
        int offset = clickOffset;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            offset = offset > itemHeight / 2f ? (int) (itemHeight - offset) : -offset;
        }
        mFuture = mExecutor.scheduleWithFixedDelay(new FlingTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    // ---- measure, draw, touch ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        itemHeight = Math.max(metrics.descent - metrics.ascent, paintCenterText.getTextSize()) * lineSpacingMultiplier;
        int height = (int) (itemHeight * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0f) return;
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        int width = getWidth();
        if (dividerType == DividerType.CIRCLE) {
            paintIndicator.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width / 2f, centerY, itemHeight / 2f, paintIndicator);
        } else {
            float inset = dividerType == DividerType.WRAP ? width / 4f : 0f;
            canvas.drawLine(inset, top, width - inset, top, paintIndicator);
            canvas.drawLine(inset, bottom, width - inset, bottom, paintIndicator);
        }
        int change = (int) (totalScrollY / itemHeight);
        float offsetInItem = totalScrollY % itemHeight;
        int half = itemsVisible / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offsetInItem;
            float distance = Math.abs(y - centerY);
            Paint paint = distance < itemHeight / 2f ? paintCenterText : paintOuterText;
            int alpha = paint.getAlpha();
            if (isAlphaGradient) paint.setAlpha((int) (255 * Math.max(0f, 1f - distance / (half * itemHeight))));
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float x = (width - paint.measureText(text)) / 2f + textXOffset;
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2f, paint);
            paint.setAlpha(alpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                break;
            default:
                if (!consumed) {
                    if (System.currentTimeMillis() - startTime > 120) {
                        smoothScroll(ACTION.DAGGLE);
                    } else {
                        // A tap moves the tapped item to the middle.
                        int tapped = (int) (event.getY() / itemHeight);
                        float inItem = (totalScrollY % itemHeight + itemHeight) % itemHeight;
                        smoothScroll(ACTION.CLICK, (int) ((tapped - itemsVisible / 2) * itemHeight - inItem));
                    }
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) invalidate();
        return true;
    }
}
