/*
 * Adds listener lists to a vertical wheel and passes the parent's change, click, scroll-start and
 * scroll-end hooks on to them. Each of the three lists is a LinkedList that keeps listeners in
 * registration order and calls them in that order.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

import oms.mmc.widget.wheel.WheelVerticalView;

public class WheelView extends WheelVerticalView {

    /**
     * Duplicates are allowed: adding the same listener twice makes it called twice, and remove
     * drops only the first copy.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null listener is stored too and throws NullPointerException once notified.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public void notifyChangingListeners(int oldValue, int newValue) {
        // The for-each iterator is fail-fast, so a listener that adds or removes a changing
        // listener inside onChanged may throw ConcurrentModificationException.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    public void notifyClickListenersAboutClick(int item) {
        // item is passed on unchanged as the clicked index.
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    @Override
    public void notifyScrollingListenersAboutEnd() {
        // Uses the same list as the start notice, so each OnWheelScrollListener receives both
        // events.
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * Matches by equals; a listener that was never added is ignored.
     */
    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /**
     * 改变的listener
     */
    public interface OnWheelChangedListener {
        /**
         * 回调函数
         * @param wheel WheelView 
         * @param oldValue oldValue
         * @param newValue newValue
         */
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    /**
     * 点击listener
     */
    public interface OnWheelClickedListener {
        /**
         * 回调函数
         * @param wheel wheel
         * @param itemIndex itemIndex 点击的item index
         */
        void onItemClicked(WheelView wheel, int itemIndex);
    }

    /**
     * 滚动的listener
     */
    public interface OnWheelScrollListener {
        /**
         * 
         * @param wheel wheel
         */
        void onScrollingFinished(WheelView wheel);

        /**
         * 
         * @param wheel 滚动
         */
        void onScrollingStarted(WheelView wheel);
    }
}
