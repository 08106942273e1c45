package com.sj.heartlandx.compose.widget;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * itemHeight must be non-zero for the division to give a usable count.
 */
public final class ScrollIndexProvider implements Function0 {
    public final LazyListState listState;
    public final float itemHeight;
    public final List items;

    public ScrollIndexProvider(LazyListState listState, float itemHeight, List items) {
        this.listState = listState;
        this.itemHeight = itemHeight;
        this.items = items;
    }

    /**
     * Example: first index 3, offset 50, itemHeight 40. 50 / 40 = 1.25 rounds to 1, giving 4,
     * which stays 4 with 10 items. With an empty list the upper bound is raised to 0, matching the
     * lower bound.
     */
    @Override
    public final Object invoke() {
        LazyListState listState = this.listState;
        // First visible index plus the scroll offset in whole items, kept inside the list bounds
        return Integer.valueOf(RangesKt.coerceIn(listState.getFirstVisibleItemIndex() + MathKt.roundToInt(listState.getFirstVisibleItemScrollOffset() / this.itemHeight), 0, Math.max(this.items.size() - 1, 0)));
    }
}
