package com.sj.heartlandx.ui.compose.page;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The block of PageComposableSingletons.benefitsItemLambda: calls BenefitsMoreItem itself, since
 * the compiler's bridge on that class can't be reached through the function interface.
 */
public final class BenefitsMoreItemBlock implements Function3<LazyItemScope, Composer, Integer, Unit> {
    private final BenefitsMoreItem item = new BenefitsMoreItem();

    @Override
    public Unit invoke(LazyItemScope scope, Composer composer, Integer changed) {
        item.invoke(scope, composer, changed);
        return Unit.INSTANCE;
    }
}
