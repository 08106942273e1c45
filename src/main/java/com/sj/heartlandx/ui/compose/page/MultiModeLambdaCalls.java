/*
 * Static bridges that hand an explicit Composer and changed mask to composables in HomePageKt and
 * MultiModeLambdaKt. The first two rewrite the mask with updateChangedFlags, while vipIntroList
 * passes it on as given.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.home.HomeFeatureItem;
import app.home.VipIntroUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The composables that MultiModeLambda calls with the composer passed by hand.
 */
public final class MultiModeLambdaCalls {
    /**
     * Private constructor: the class holds only static methods.
     */
    private MultiModeLambdaCalls() {
    }

    /** HomePage's feature tile; changed goes through updateChangedFlags first. */
    public static void clickableTag(HomeFeatureItem item, Function0<Unit> onClick, Modifier modifier, Composer composer, int changed) {
        HomePageKt.ClickableTag(item, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
    }

    /** A title and value row; changed goes through updateChangedFlags first. */
    public static void orderInfoRow(Modifier modifier, String title, String value, Composer composer, int changed) {
        // The arguments keep OrderInfoRow's order: modifier, title and value, then the composer
        // and the mask.
        MultiModeLambdaKt.OrderInfoRow(modifier, title, value, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
    }

    /** The VIP intro list. */
    public static void vipIntroList(VipIntroUiState viewModel, List<?> introList, Function1<?, ?> onItemUnfold, Composer composer, int changed) {
        // changed reaches VipIntroList as given.
        MultiModeLambdaKt.VipIntroList(viewModel, introList, onItemUnfold, composer, changed);
    }
}
