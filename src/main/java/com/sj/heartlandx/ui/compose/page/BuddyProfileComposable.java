/*
 * Restart lambda for two buddy screens. One constructor stores a modifier and a profile for the
 * header, and the other stores buddy data and an edit view model for the edit page. Fields first
 * and second are untyped, so each branch of invoke casts them back to the types its constructor
 * stored.
 */
package com.sj.heartlandx.ui.compose.page;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.sj.heartlandx.service.bean.BuddiesProfile;
import com.sj.heartlandx.service.bean.BuddyData;
import com.sj.heartlandx.ui.vm.BuddyEditVm;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BuddyProfileComposable implements Function2 {
    // 0 renders the profile header, anything else the buddy edit page
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final int $changed;

    public BuddyProfileComposable(Modifier modifier, BuddiesProfile profile, boolean enabled, int changed) {
        // Kind is set only by the two constructors, so the casts in invoke match the stored types
        // for every instance built here.
        this.kind = 0;
        this.first = modifier;
        this.second = profile;
        this.enabled = enabled;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    BuddiesProfile profile = (BuddiesProfile) second;
                    Composer composer = (Composer) composerArg;
                    // Both branches set the lowest bit of the captured flags before
                    // updateChangedFlags, so 4 becomes 5, for example.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    BuddiesPageComposables.buddiesProfileHeader(modifier, profile, enabled, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    BuddyData buddyData = (BuddyData) first;
                    BuddyEditVm viewModel = (BuddyEditVm) second;
                    Composer p0 = (Composer) composerArg;
                    ((Number)changedArg).intValue();
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    BuddyEditComponents.INSTANCE.BuddyEditPageScreen(buddyData, enabled,viewModel,p0, flags, 0);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor pairs with the default branch: first holds the buddy data and second the
     * edit view model, which that branch casts back.
     */
    public BuddyProfileComposable(BuddyData data, boolean enabled, BuddyEditVm viewModel, int changed) {
        this.kind = 1;
        this.first = data;
        this.enabled = enabled;
        this.second = viewModel;
        this.$changed = changed;
    }
}
