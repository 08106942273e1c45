// Stand-in for Android-PickerView (com.contrarywind.adapter.WheelAdapter), not the library itself: the
// items a WheelView shows.
package com.contrarywind.adapter;

/**
 * Unlike the library's interface, this one declares no indexOf method.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
