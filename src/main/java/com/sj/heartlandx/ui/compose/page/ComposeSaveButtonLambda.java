/*
 * Draws the body of a profile edit screen as a single layout node when invoked with a Composer and
 * a flag word. The stored columnScope value feeds the node's modifier chain. The profile edit
 * state goes to all three BuddyEditSection blocks. The remaining callbacks are split among those
 * sections and a primary button that fires onSave. Everything from the three sections through the
 * trailing spacer call is emitted between startReusableNode and endNode, so it becomes content of
 * that one node. When the composer decides not to execute, the whole body is skipped with
 * skipToGroupEnd.
 */
package com.sj.heartlandx.ui.compose.page;

public final class ComposeSaveButtonLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Used twice in the modifier chain, once in the k1_2.d call and once in the
     * WindowInsetsPaddingKt.d call, and nowhere else.
     */
    public final androidx.compose.foundation.layout.m1_2 columnScope;

    public final kotlin.jvm.functions.Function0 onSave;

    public final app.home.ProfileEditState config;

    public final kotlin.jvm.functions.Function1 stateA;

    public final kotlin.jvm.functions.Function1 stateB;

    public final kotlin.jvm.functions.Function0 onBack;

    public final kotlin.jvm.functions.Function0 onEdit;

    public final kotlin.jvm.functions.Function0 onDelete;

    public final kotlin.jvm.functions.Function0 onRefresh;

    public final kotlin.jvm.functions.Function0 onRetry;

    public final kotlin.jvm.functions.Function1 stateC;

    public ComposeSaveButtonLambda (androidx.compose.foundation.layout.m1_2 columnScope, kotlin.jvm.functions.Function0 onSave, app.home.ProfileEditState config, kotlin.jvm.functions.Function1 stateA, kotlin.jvm.functions.Function1 stateB, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function1 stateC) {
            
        this.columnScope = columnScope;
        this.onSave = onSave;
        this.config = config;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke (Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((java.lang.Number) changedArg).intValue();
        // With changed = 2, the low two bits equal 2, so the first argument is false and the
        // second is 0, and the composer may skip. With changed = 3, the arguments are true and 1.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.foundation.layout.e0_2 fillMaxSize = androidx.compose.foundation.layout.SizeKt.c;
            androidx.compose.foundation.layout.m1_2 paddingValues = this.columnScope;
            // Each modifier below wraps the previous one, so the order of these steps decides the
            // order of the chain.
            androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.k1_2.d(fillMaxSize, paddingValues);
            androidx.compose.ui.Modifier insetsModifier = androidx.compose.foundation.layout.WindowInsetsPaddingKt.d(paddedModifier, paddingValues);
            androidx.compose.ui.Modifier composedModifier = androidx.compose.foundation.layout.f_2.e(insetsModifier, androidx.compose.ui.platform.InspectableValueKt.a, androidx.compose.foundation.layout.f_2.b);
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.i1_2.e(composedModifier, androidx.compose.foundation.i1_2.c(composer));
            // Computed before the node starts, because it is one of the values paired with a
            // ComposeUiNode.Companion member right after node creation.
            androidx.compose.foundation.layout.u_2 columnPolicy = androidx.compose.foundation.layout.s_2.a(androidx.compose.foundation.layout.d_2.b, androidx.compose.ui.b_2.a_2.m, composer, 0);
            long compoundKey = composer.getCompositeKeyHashCode();
            // Long.hashCode folds the 64-bit key into an int as the high half XOR the low half. A
            // key of 0x1_0000_0002 gives 1 ^ 2 = 3.
            int compositeKeyHash = java.lang.Long.hashCode(compoundKey);
            androidx.compose.runtime.q1_2 localMap = composer.getCurrentCompositionLocalMap();
            // Materialized against the composer before the node starts, so the value handed to the
            // node is the resolved form of columnModifier.
            androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.c(composer, columnModifier);
            androidx.compose.ui.node.ComposeUiNode.b0.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.b;
            java.lang.Object applier = composer.getApplier();
            // A null applier never reaches node creation; this branch ends by throwing instead of
            // continuing.
            if (applier == null) {
                androidx.compose.runtime.n2_2.b();
                throw null;
            }
            composer.startReusableNode();
            // While the composer is inserting, a new node is built from nodeFactory. Otherwise the
            // existing node at this position is reused through useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These five calls each pair one value computed above with a ComposeUiNode.Companion
            // member. They run right after the node is created or reused and before any content is
            // emitted.
            androidx.compose.runtime.o_2.n(composer, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.f);
            androidx.compose.runtime.o_2.n(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.e);
            androidx.compose.runtime.o_2.n(composer, compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.Companion.g);
            androidx.compose.runtime.o_2.l(composer, androidx.compose.ui.node.ComposeUiNode.Companion.h);
            androidx.compose.runtime.o_2.n(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.d);
            // The single value 16 is shared by all three section modifiers, the button modifier
            // and the trailing spacer call.
            float f = 16;
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            // Differs from the other two section modifiers only in its second float, which is 9
            // instead of 16.
            androidx.compose.ui.Modifier firstSectionModifier = androidx.compose.foundation.layout.k1_2.i(companion, f, 9, f, 0, 8);
            app.home.ProfileEditState profileEditState = this.config;
            kotlin.jvm.functions.Function1 function1 = this.stateA;
            kotlin.jvm.functions.Function1 function12 = this.stateB;
            kotlin.jvm.functions.Function0 function0 = this.onBack;
            kotlin.jvm.functions.Function0 function02 = this.onEdit;
            kotlin.jvm.functions.Function0 function03 = this.onDelete;
            // The first section receives the edit state, both one-argument callbacks and the
            // onBack, onEdit and onDelete callbacks. Each of the three sections has its own
            // rememberComposableLambda key, so their lambdas are remembered separately.
            com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditSection(firstSectionModifier, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-50549187, true, new BuddyInfoSectionLambda(profileEditState, function1, function12, function0, function02, function03), composer), composer, 54);
            androidx.compose.ui.Modifier secondSectionModifier = androidx.compose.foundation.layout.k1_2.i(companion, f, f, f, 0, 8);
            kotlin.jvm.functions.Function1 function13 = this.stateC;
            kotlin.jvm.functions.Function0 function04 = this.onSave;
            app.home.ProfileEditState profileEditState2 = this.config;
            // The second section receives only the edit state and the onRefresh and onRetry
            // callbacks. The leading 3 is passed through as given.
            unnamed.ProfileSectionLambda sectionLambda = new unnamed.ProfileSectionLambda(3, profileEditState2, this.onRefresh, this.onRetry);
            com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditSection(secondSectionModifier, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-71013402, true, sectionLambda, composer), composer, 54);
            androidx.compose.ui.Modifier thirdSectionModifier = androidx.compose.foundation.layout.k1_2.i(companion, f, f, f, 0, 8);
            // The third section receives the edit state and stateC. It reuses profileEditState2,
            // which is the same config field read again.
            com.sj.heartlandx.ui.compose.page.BuddyEditComponents.BuddyEditSection(thirdSectionModifier, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1256088571, true, new androidx.compose.foundation.text.contextmenu.provider.a_2(profileEditState2, 6, function13), composer), composer, 54);
            // onSave is wired only here, to the button. The button's modifier is clipped with
            // buttonShape, read from the AppShapes provided through AppTheme.LocalShapes, and its
            // label is a fixed literal.
            com.sj.heartlandx.compose.widget.WidgetsKt.PrimaryButton(app.util4.AppHelper.clip(androidx.compose.foundation.layout.SizeKt.e(androidx.compose.foundation.layout.SizeKt.c(androidx.compose.foundation.layout.k1_2.h(companion, f, f, f, 32), 1), 50), ((app.theme4.AppShapes) composer.consume(app.ui.screen.AppTheme.LocalShapes)).buttonShape), "保存", 0L, null, false, 0L, 0L, 0L, function04, composer, 48, 252);
            // The last content inside the node, after the button, built from a modifier that also
            // uses the 16 value.
            androidx.compose.foundation.layout.WindowInsetsPaddingKt.a(composer, androidx.compose.foundation.layout.SizeKt.e(companion, f));
            // Closes the node started above. Moving any emitting call past this line would place
            // it outside the column node.
            composer.endNode();
        } else {
            // Taken when shouldExecute returns false. It skips the whole group, so no node,
            // section or button is touched on this pass.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
