/*
 * Turns a click on a view into one of two BuddyEditVm calls, chosen by an integer fixed at
 * construction, so one class can serve as the no-argument Kotlin callback for both fields.
 */
package com.sj.heartlandx.ui.compose.page;

public final class BuddyEditClickAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final com.sj.heartlandx.ui.vm.BuddyEditVm viewModel;

    public final android.view.View view;

    public BuddyEditClickAction (com.sj.heartlandx.ui.vm.BuddyEditVm vm, android.view.View view, int i) {
            
        this.kind = i;
        this.viewModel = vm;
        this.view = view;
    }

    @Override
    public final Object invoke () {
        // Only kind 0 reaches onRelationClick; any other value, such as 1 or -1, falls through to
        // onBirthPlaceClick.
        switch (kind) {
            case 0:
        this.viewModel.onRelationClick(this.view);
        return kotlin.Unit.INSTANCE;
            default:
        this.viewModel.onBirthPlaceClick(this.view);
        return kotlin.Unit.INSTANCE;
        }
    }
}
