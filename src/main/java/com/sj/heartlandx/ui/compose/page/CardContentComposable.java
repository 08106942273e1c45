/*
 * Restart lambda shared by two card contents. The constructor fixes kind and puts its values in
 * the untyped first and second fields, and invoke casts them back per kind. One path draws a
 * single order item through OrderItem, and the other shows the VIP intro, choosing between the
 * detail view and the overview from the state.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.PayOrderWrapper;
import app.home.VipIntroUiState;

import kotlin.Unit;

public final class CardContentComposable implements Function2 {
    // 0 renders an order item, anything else the VIP intro content
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function1 onItemClick;

    public CardContentComposable(Modifier modifier, PayOrderWrapper tastingItem, Function1 onItemClick, int changed) {
        this.kind = 0;
        this.first = modifier;
        this.second = tastingItem;
        this.onItemClick = onItemClick;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    PayOrderWrapper tastingItem = (PayOrderWrapper) second;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The order item gets the item click callback, while the second callback is
                    // read only by the intro branch.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                    OrderPageComposables.OrderItem(modifier, tastingItem, this.onItemClick, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    VipIntroUiState state = (VipIntroUiState) first;
                    Function1 otherCallback = (Function1) second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The body is skipped only when the low two bits of changed equal 2 and the
                    // composer allows it, and skipToGroupEnd then keeps the last output.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // A non-null detail selects the detail view with onItemClick, and a null
                        // detail selects the overview with the other callback. The two branches
                        // open replace groups with different keys, so switching between them
                        // replaces the content instead of reusing its slots.
                        if (state.detail != null) {
                            composer.startReplaceGroup(401531304);
                            int flags = VipIntroUiState.$stable << 3;
                            VipIntroComposables.VipIntroDetail(null, state, onItemClick, composer, flags);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(401773476);
                            VipIntroComposables.VipIntroOverview(null, state, otherCallback, composer, VipIntroUiState.$stable << 3);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor pairs with the default branch: first holds the state and second the
     * overview callback, while onItemClick feeds the detail view.
     */
    public CardContentComposable(VipIntroUiState state, Function1 onItemClick, Function1 otherCallback) {
        this.kind = 1;
        this.first = state;
        this.onItemClick = onItemClick;
        this.second = otherCallback;
    }
}
