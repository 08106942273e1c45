/*
 * One restart lambda class serves four composables, selected by kind: a buddy item, an edit info
 * row, a pull-to-refresh box and an input field. The four untyped fields hold whatever the chosen
 * constructor placed there, and each branch casts them back in its own order, so kind and field
 * layout must match. Only the pull-to-refresh branch checks the changed flags and keeps a
 * remembered value. The other branches call their composable straight away with flags from a fixed
 * input.
 */
package com.sj.heartlandx.ui.compose.page;

import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.velviria.app.core.state.LoadingState;
import com.sj.heartlandx.service.bean.BuddyDataWrapper;
import com.sj.heartlandx.ui.vm.HomeVm;

import app.data.PullState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeRefreshComposable implements Function2 {
    // Selects what is rendered: 0 buddy item, 1 edit info row, 2 pull-to-refresh box, else input field
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public HomeRefreshComposable(HomeVm viewModel, MutableState state, View view, MutableState pullState) {
        // This constructor always yields the pull-to-refresh branch. It stores the view model, the
        // state read for isRefreshing, the view, and the pull state handed on to the nested
        // content.
        this.kind = 2;
        this.first = viewModel;
        this.second = state;
        this.third = view;
        this.fourth = pullState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    BuddyDataWrapper wrapper = (BuddyDataWrapper) second;
                    // This branch expects a Modifier, then a BuddyDataWrapper, then two callbacks,
                    // and any other layout fails with ClassCastException.
                    Function1 callback = (Function1) third;
                    Function1 otherCallback = (Function1) fourth;
                    Composer composer = (Composer) composerArg;
                    BuddiesPageComposables.buddyItem(modifier, wrapper, callback, otherCallback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String text = (String) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    Function0 onClick = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    BuddyEditComponents.BuddyEditInfoRow(text, secondText, thirdText, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    HomeVm viewModel = (HomeVm) first;
                    // This state alone feeds isRefreshing, and pullState is only passed on to the
                    // nested content.
                    State state = (MutableState) second;
                    View view = (View) third;
                    MutableState pullState = (MutableState) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The box shows as refreshing only while a pull is active and loading.
                        // isPull true with LOADING gives true, and isPull false gives false
                        // whatever the loading state.
                        boolean isRefreshing = ((PullState) state.getValue()).isPull && ((PullState) state.getValue()).loadingState == LoadingState.LOADING;
                        // The refresh callback lives in the composer's slot and is rebuilt when
                        // the view model instance changes, so recompositions without that change
                        // hand over the same callback.
                        boolean invalid = composer.changedInstance(viewModel);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.a) {
                            remembered = new androidx.compose.animation.core.w0_2(23, viewModel);
                            composer.updateRememberedValue(remembered);
                        }
                        // The view model, view and pull state reach the content through
                        // HomePageRefreshContent, which rememberComposableLambda keeps across
                        // recompositions.
                        androidx.compose.material3.pulltorefresh.p_2.b(isRefreshing, (Function0) remembered, SizeKt.c, null, null, null,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1270771486, true, new HomePageRefreshContent(viewModel, view, pullState), composer),
                                composer, 1573248);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) second;
                    Function1 onValueChange = (Function1) third;
                    Function0 onClick = (Function0) fourth;
                    Modifier modifier = (Modifier) first;
                    Composer composer = (Composer) composerArg;
                    // InputField takes its arguments in a different order from the fields: flags
                    // and composer first, then the modifier, the text, onClick and onValueChange.
                    NewbieInfoKt.InputField(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, modifier, text, onClick, onValueChange);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor: the caller picks kind and must supply values in the layout that branch
     * casts. For kind 1, for example, that is three strings and then a Function0 click handler.
     */
    public HomeRefreshComposable(Object first, Object second, Object third, Function fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * This constructor fixes kind 3 and reorders its arguments into the fields, putting the
     * modifier in first and the text in second.
     */
    public HomeRefreshComposable(String text, Function1 onValueChange, Function0 onClick, Modifier modifier, int changed) {
        this.kind = 3;
        this.second = text;
        this.third = onValueChange;
        this.fourth = onClick;
        this.first = modifier;
    }
}
