package com.sj.heartlandx.compose.widget;

import androidx.compose.foundation.lazy.i0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import math.Rounding;
import ranges.MathUtils;

/**
 * itemHeight must be non-zero for the division to give a usable count.
 */
public final class ScrollIndexProvider implements Function0 {
    public final i0_2 listState;
    public final float itemHeight;
    public final List items;

    public ScrollIndexProvider(i0_2 listState, float itemHeight, List items) {
        this.listState = listState;
        this.itemHeight = itemHeight;
        this.items = items;
    }

    /**
     * Example: first index 3, offset 50, itemHeight 40. 50 / 40 = 1.25 rounds to 1, giving 4,
     * which stays 4 with 10 items. With an empty list the upper bound is -1, below the lower bound
     * of 0.
     */
    @Override
    public final Object invoke() {
        i0_2 listState = this.listState;
        // First visible index plus the scroll offset in whole items, kept inside the list bounds
        return Integer.valueOf(MathUtils.clamp(listState.h() + Rounding.roundToInt(listState.i() / this.itemHeight), 0, this.items.size() - 1));
    }
}
