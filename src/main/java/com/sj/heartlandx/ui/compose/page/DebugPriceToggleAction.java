/*
 * Settings action with two jobs chosen by kind. It either rebuilds the settings page items, or
 * flips the debug price flag both in the key-value store and in the debug state flow, reading the
 * current flow values each time it runs.
 */
package com.sj.heartlandx.ui.compose.page;

import com.sj.heartlandx.service.manage.KvStore;
import com.sj.heartlandx.ui.vm.SettingsViewModel;

import app.home.SettingsDebuggerState;
import app.home.SettingsPageState;

import kotlinx.coroutines.flow.StateFlowImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugPriceToggleAction implements Function0 {
    // 0 refreshes the settings page state, anything else toggles the debug price flag
    public final int kind;
    public final SettingsViewModel viewModel;

    public DebugPriceToggleAction(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                {
                    SettingsViewModel viewModel = this.viewModel;
                    StateFlowImpl pageState = viewModel.pageState;
                    // The page state is replaced by a copy of its current value that carries items
                    // freshly built by buildItems.
                    pageState.j(null, SettingsPageState.copy$default((SettingsPageState) pageState.getValue(), SettingsViewModel.buildItems(viewModel), false, null, 14));
                    return Unit.INSTANCE;
                }
            default:
                {
                    StateFlowImpl debugState = viewModel.debugState;
                    // For example, debugPriceEnable false gives enabled true. That value is
                    // written under is_debug_price before the debug state copy carries the same
                    // value, so the store and the state agree.
                    boolean enabled = !((SettingsDebuggerState) debugState.getValue()).debugPriceEnable;
                    KvStore.putValue(enabled, "is_debug_price");
                    debugState.j(null, SettingsDebuggerState.copy$default((SettingsDebuggerState) debugState.getValue(), enabled, null, null, null, 59));
                    return Unit.INSTANCE;
                }
        }
    }
}
