// Stand-in for the MMC SDK's copy of the spinnerwheel library: a vertical wheel that draws the
// adapter's texts around the current item, moves by dragging (snapping to an item when released)
// and reports changes, scrolling and taps through the notify* hooks that subclasses override.
package oms.mmc.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class WheelVerticalView extends View {
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean scrolling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable dataObserver = this::onDataChanged;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterObserver(dataObserver);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerObserver(dataObserver);
        onDataChanged();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * The animated flag is ignored here and the item changes at once; in the library, true scrolls
     * to it with an animation.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (count == 0) return;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, index);
        }
        scrollOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * These hooks are empty here; the library's versions call the listeners added through its
     * add*Listener methods.
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
    }

    protected void notifyScrollingListenersAboutStart() {
    }

    protected void notifyScrollingListenersAboutEnd() {
    }

    protected void notifyClickListenersAboutClick(int item) {
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float itemHeight() {
        return getResources().getDisplayMetrics().density * (viewAdapter == null ? 18 : viewAdapter.getTextSize()) * 2f;
    }

    private void onDataChanged() {
        int count = itemCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) return;
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(getResources().getDisplayMetrics().density * viewAdapter.getTextSize());
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) continue;
            float y = centerY + i * itemHeight + scrollOffset;
            // Plain black and grey text here; the library shows the views its adapter builds for
            // the items.
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text.toString(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) return false;
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    scrolling = true;
                    notifyScrollingListenersAboutStart();
                }
                if (scrolling) {
                    scrollOffset += event.getY() - lastY;
                    int steps = (int) (scrollOffset / itemHeight);
                    if (steps != 0) {
                        scrollOffset -= steps * itemHeight;
                        setCurrentItemKeepOffset(currentItem - steps);
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // Snaps at once to the nearest item; the library lets a released wheel fling
                    // and scroll to rest.
                    int steps = Math.round(scrollOffset / itemHeight);
                    setCurrentItem(currentItem - steps);
                    notifyScrollingListenersAboutEnd();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int item = currentItem + offset;
                    int count = itemCount();
                    if (cyclic) item = ((item % count) + count) % count;
                    if (item >= 0 && item < count) notifyClickListenersAboutClick(item);
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void setCurrentItemKeepOffset(int index) {
        float offset = scrollOffset;
        setCurrentItem(index);
        int count = itemCount();
        if (!cyclic && (index <= 0 || index >= count - 1)) offset = 0;
        scrollOffset = offset;
    }
}
