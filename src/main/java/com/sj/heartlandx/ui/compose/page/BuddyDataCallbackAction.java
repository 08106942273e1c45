/*
 * Click action that unwraps the captured buddy wrapper and hands its buddy data to the callback,
 * and both kinds do exactly the same.
 */
package com.sj.heartlandx.ui.compose.page;

import com.sj.heartlandx.service.bean.BuddyData;
import com.sj.heartlandx.service.bean.BuddyDataWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuddyDataCallbackAction implements Function0 {
    public final int kind;
    public final BuddyDataWrapper buddyWrapper;
    public final Function1 onBuddyClick;

    public BuddyDataCallbackAction(Function1 onBuddyClick, BuddyDataWrapper buddyWrapper, int kind) {
        this.kind = kind;
        this.onBuddyClick = onBuddyClick;
        this.buddyWrapper = buddyWrapper;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // getData is called at invoke time rather than at construction, so the
                    // callback receives the wrapper's data as it is when the action runs. A null
                    // wrapper throws here.
                    BuddyData data = buddyWrapper.getData();
                    onBuddyClick.invoke(data);
                    return Unit.INSTANCE;
                }
            default:
                {
                    BuddyData data = buddyWrapper.getData();
                    onBuddyClick.invoke(data);
                    return Unit.INSTANCE;
                }
        }
    }
}
