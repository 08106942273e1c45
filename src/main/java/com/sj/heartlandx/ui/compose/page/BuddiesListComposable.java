/*
 * Composable content lambda for a buddies list. It reads the current groups from a state holder,
 * keeps three callbacks in the composer's remembered slots and passes them with the groups to
 * buddiesList. The select callback depends on all five captured inputs, while the item and refresh
 * callbacks depend only on the view model, so each callback is rebuilt only when its own inputs
 * change. Calls to changed, changedInstance and rememberedValue are matched by position, so their
 * order must stay the same on every composition.
 */
package com.sj.heartlandx.ui.compose.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.sj.heartlandx.service.bean.BuddyDataWrapper;
import com.sj.heartlandx.service.manage.ServiceRecordManager;
import com.sj.heartlandx.ui.vm.BuddiesVm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.BuddiesGroup;
import app.home.BuddiesState;
import app.events.NavigationEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuddiesListComposable implements Function2 {
    public final BuddiesVm viewModel;
    public final View view;
    public final String query;
    public final boolean isSelectMode;
    public final String title;
    public final State state;

    public BuddiesListComposable(BuddiesVm viewModel, View view, String query, boolean isSelectMode, String title, State state) {
        this.viewModel = viewModel;
        this.view = view;
        this.query = query;
        this.isSelectMode = isSelectMode;
        this.title = title;
        this.state = state;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = (Integer) changedArg;
        // The first argument is false only when the low two bits of changed equal 2. If
        // shouldExecute then declines, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Reading the state value inside composition ties this scope to it, so a new
            // BuddiesState recomposes the list, and a value of another type fails the cast.
            SnapshotStateList<BuddiesGroup> groups = ((BuddiesState) state.getValue()).getGroups();
            BuddiesVm viewModel = this.viewModel;
            boolean invalid = composer.changedInstance(viewModel);
            View view = this.view;
            boolean viewChanged = invalid | composer.changedInstance(view);
            String query = this.query;
            boolean queryChanged = viewChanged | composer.changed(query);
            boolean isSelectMode = this.isSelectMode;
            boolean modeChanged = queryChanged | composer.changed(isSelectMode);
            String title = this.title;
            boolean titleChanged = modeChanged | composer.changed(title);
            Object selectValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // On the first composition the slot holds the empty marker, so the handler is built
            // even when no input reported a change.
            if (titleChanged || selectValue == empty) {
                // The select handler captures five values. It is rebuilt when titleChanged, which
                // ORs the checks on all five, is true.
                // As buddiesPageScreen's action: in pick mode the tapped buddy goes back to the
                // caller as extra_data of the page's result; otherwise it becomes the current one.
                Function1<BuddyDataWrapper, Unit> selectHandler = wrapper -> {
                    if (isSelectMode) {
                        Bundle result = new Bundle();
                        result.putParcelable("extra_data", wrapper.getData());
                        NavigationEvents.INSTANCE.postNavigate(title, Activity.RESULT_OK, result);
                    } else {
                        ServiceRecordManager.INSTANCE.savePickedSingle(wrapper.getData());
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(selectHandler);
                selectValue = selectHandler;
            }

            Function1 onSelect = (Function1)selectValue;
            // A fresh changedInstance call is needed here because each check compares against its
            // own slot from the previous composition.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object onItemClick = composer.rememberedValue();
            if (viewModelChanged || onItemClick == empty) {
                // The object built here is kept only as the inner callback, and the slot stores
                // the wrapper made below.
                onItemClick = new androidx.compose.ui.text.t_2(16, viewModel);
                // The list hands its "more" callback the wrapper; the edit opener takes the buddy.
                Function1 editBuddy = (Function1) onItemClick;
                onItemClick = (Function1<BuddyDataWrapper, Object>) wrapper -> editBuddy.invoke(wrapper.getData());
                composer.updateRememberedValue(onItemClick);
            }

            Function1 itemClickCallback = (Function1)onItemClick;
            boolean refreshChanged = composer.changedInstance(viewModel);
            Object onRefresh = composer.rememberedValue();
            // This follows the same pattern as the item callback: it is rebuilt only for a new
            // view model instance or an empty slot.
            if (refreshChanged || onRefresh == empty) {
                onRefresh = new androidx.compose.animation.core.w0_2(21, viewModel);
                composer.updateRememberedValue(onRefresh);
            }

            // All three callbacks are passed as read from the slots, so a recomposition with
            // unchanged inputs gives buddiesList identical instances.
            BuddiesPageComposablesKt.buddiesList(null, groups, onSelect, itemClickCallback, (Function0)onRefresh, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
