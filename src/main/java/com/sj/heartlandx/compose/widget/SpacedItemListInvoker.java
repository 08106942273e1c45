/*
 * Composable lambda that renders WheelSelector from the stored items, selected index, select
 * callback, modifier, column count and spacing.
 */
package com.sj.heartlandx.compose.widget;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SpacedItemListInvoker implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Goes in the WheelSelector slot where ItemListInvoker passes a fixed 5.
     */
    public final int columns;
    public final float spacing;
    public final int changedBits;

    public SpacedItemListInvoker(List items, int selectedIndex, Function1 onSelect, androidx.compose.ui.Modifier modifier, int columns, float spacing, int changedBits) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.columns = columns;
        this.spacing = spacing;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        // ORs 1 into the captured flags before updateChangedFlags. Example: 6 becomes 7, while odd
        // values such as 5 stay the same. The incoming changed argument is not read.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        WheelSelectorKtKt.WheelSelector(this.items, this.selectedIndex, this.onSelect, this.modifier, this.columns, this.spacing, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
