/*
 * Deferred save action that calls setEditBuddyData with the flag and buddy captured at
 * construction each time it runs, so repeated calls send the same update again.
 */
package com.sj.heartlandx.ui.compose.page;

import com.sj.heartlandx.service.bean.BuddyData;
import com.sj.heartlandx.ui.vm.BuddyEditVm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuddySaveAction implements Function0 {
    public final BuddyEditVm viewModel;

    public final boolean flag;

    public final BuddyData buddy;

    public BuddySaveAction(BuddyEditVm viewModel, boolean flag, BuddyData buddy) {
        this.viewModel = viewModel;
        this.flag = flag;
        this.buddy = buddy;
    }

    @Override
    public Object invoke() {
        viewModel.setEditBuddyData(flag,buddy);
        return Unit.INSTANCE;
    }
}
