package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.i1_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectableValueKt
import app.home.SettingsDebuggerState
import app.home.SettingsPageState

import kotlin.jvm.functions.Function0

class SettingsPageContent(
    val settingsState: SettingsPageState,
    val onSwitchToggle: Function0<Unit>,
    val onClearCache: Function0<Unit>,
    val onPersonalInfoClick: Function0<Unit>,
    val onThirdPartyClick: Function0<Unit>,
    val onVersionClick: Function0<Unit>,
    val dialogState: SettingsDebuggerState,
    val onDialogDismiss: Function0<Unit>,
    val onDialogAction: nd.k<*, *>,
    val onDialogSelect: nd.k<*, *>,
    val onDialogInput: nd.k<*, *>,
    val onDialogCancel: Function0<Unit>,
    val onDialogDone: Function0<Unit>
) : nd.p_2<m1_2, i_2, Int, Unit> {

    override fun invoke(contentPadding: m1_2, composer: i_2, p3: Int) {
        val c: Int

        // If the caller left bits 1 and 2 of p3 clear (p3 and 6 == 0), one of them is set from
        // composer.T(contentPadding): 4 when it returns true, 2 otherwise.
        c = if (p3 and 6 == 0) p3 or (if (composer.T(contentPadding)) 4 else 2) else p3

        // Mask 19 covers bits 0, 1 and 4. The second argument is false only when bits 1 and 4 are
        // set and bit 0 is clear (value 18).
        if (composer.J(c and 1, (c and 19) != 18)) {
            // contentPadding is applied twice, once by k1_2.d and again by the window-insets
            // padding that wraps it.
            val modifier: h_2 = i1_2.e(
                f_2.e(
                    WindowInsetsPaddingKt.d(k1_2.d(SizeKt.c, contentPadding), contentPadding),
                    InspectableValueKt.a,
                    f_2.b
                ),
                i1_2.c(composer)
            )
            val rowMeasurePolicy = s_2.a(
                androidx.compose.foundation.layout.d_2.b,
                androidx.compose.ui.b_2.a_2.m,
                composer,
                0
            )
            val compoundKeyHash: Int = composer.B().hashCode()
            val currentCompositionLocalMap = composer.F()
            val modifier2: h_2 = ComposedModifierKt.c(composer, modifier)
            val ui: Function0<ComposeUiNode> = ComposeUiNode.Companion.b

            // Without an applier the node cannot be emitted
            if (composer.w() == null) {
                n2_2.b()
                throw NullPointerException()
            }
            // Every child call below must stay between composer.t() here and composer.R() at the
            // end. Moving one outside that pair takes it out of this column.
            composer.t()
            if (composer.n()) {
                composer.y(ui)
            } else {
                composer.H()
            }
            // These setters run on both paths, after a node is created with y(ui) or reused with
            // H(). The measure policy, locals map, key hash and modifier are written in this
            // order.
            o_2.n(composer, rowMeasurePolicy, ComposeUiNode.Companion.f)
            o_2.n(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)
            o_2.n(composer, compoundKeyHash, ComposeUiNode.Companion.g)
            o_2.l(composer, ComposeUiNode.Companion.h)
            o_2.n(composer, modifier2, ComposeUiNode.Companion.d)
            val state: SettingsPageState = settingsState
            val toggled = state.switchChecked
            val padding = 16f
            val companion = h_2.a_2.a
            // The first row gets 24 on top and the rows after it get 16, so the list sits lower
            // than the gap between items.
            SettingsComponents.NotificationSwitch(
                3078,
                composer,
                k1_2.i(companion, padding, 24f, padding, 0.0f, 8),
                onSwitchToggle,
                toggled
            )
            SettingsComponents.SettingsItem(
                k1_2.i(companion, padding, padding, padding, 0.0f, 8),
                "清除缓存",
                state.cacheSize,
                true,
                onClearCache,
                composer,
                3126,
                0
            )

            val modifier6: h_2 = k1_2.i(companion, padding, padding, padding, 0.0f, 8)
            SettingsComponents.SettingsItem(
                modifier6,
                "个人信息收集清单",
                null,
                true,
                onPersonalInfoClick,
                composer,
                3126,
                4
            )

            SettingsComponents.SettingsItem(
                k1_2.i(companion, padding, padding, padding, 0.0f, 8),
                "第三方信息共享清单",
                null,
                true,
                onThirdPartyClick,
                composer,
                3126,
                4
            )
            // Unlike the three rows above, the version row passes false and different flag values
            // (54, 8).
            SettingsComponents.SettingsItem(
                k1_2.i(companion, padding, padding, padding, 0.0f, 8),
                "版本号",
                state.versionName,
                false,
                onVersionClick,
                composer,
                54,
                8
            )
            val debugState: SettingsDebuggerState = dialogState
            // The debugger panel is only shown while it is enabled
            if (debugState.debugEnabled) {
                // Each branch opens a group with its own key and both are closed by the same
                // composer.K(). Keep the keys distinct and the open and close paired.
                composer.U(1781983240)
                val modifier8: h_2 = k1_2.e(companion, padding)
                SettingsComponents.DebuggerContent(
                    debugState,
                    onDialogDismiss,
                    onDialogAction,
                    onDialogSelect,
                    onDialogInput,
                    onDialogCancel,
                    onDialogDone,
                    modifier8,
                    composer,
                    12582912
                )
            } else {
                composer.U(1773443143)
            }
            composer.K()
            // A 16-high spacer after the last row, whether or not the debugger panel is shown.
            WindowInsetsPaddingKt.a(composer, SizeKt.e(companion, padding))
            composer.R()
        } else {
            composer.A()
        }
    }
}
