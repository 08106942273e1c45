@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.talvavan.pay.ToastUtils
import com.sj.heartlandx.compose.dialog.StateListContent
import app.data.PullState
import app.home.VipIntroUiState
import palette.AppColors
import status.showStateContent
import theme.LocalAppColors
import app.util2.AppUtils

/**
 * One class serves two page layouts. The constructor used fixes kind, and invoke casts the loosely
 * typed fields back to the types that constructor took. Calling invoke with a mismatched kind
 * would throw.
 */
class PageContentLambda : (Any?, Any?, Int) -> Unit {
    val kind: Int
    val textState: PullState
    val onClick: () -> Unit
    val onContact: Any?
    val onAction: Function<*>
    val onExtra: Function<*>
    val content: Function1<*, *>
    val items: List<Any?>

    /**
     * This constructor builds kind 0, where onContact, onAction and onExtra are all no-argument
     * callbacks.
     */
    constructor(
        textState: PullState,
        onClick: () -> Unit,
        items: List<Any?>,
        onContact: () -> Unit,
        onAction: () -> Unit,
        onExtra: () -> Unit,
        content: Function1<*, *>,
    ) {
        this.kind = 0
        this.textState = textState
        this.onClick = onClick
        this.onContact = onContact
        this.onAction = onAction
        this.onExtra = onExtra
        this.content = content
        this.items = items
    }

    /**
     * This constructor builds kind 1, where onContact holds the VIP intro state and onAction and
     * onExtra are one-argument functions.
     */
    constructor(
        textState: PullState,
        onClick: () -> Unit,
        onContact: VipIntroUiState,
        content: Function1<*, *>,
        onAction: Function1<*, *>,
        items: List<Any?>,
        onExtra: Function1<*, *>,
    ) {
        this.kind = 1
        this.textState = textState
        this.onClick = onClick
        this.onContact = onContact
        this.onAction = onAction
        this.onExtra = onExtra
        this.content = content
        this.items = items
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        when (kind) {
            0 -> {
                val onAddBuddy = onContact as () -> Unit
                val onAddGuide = onAction as () -> Unit
                val onEditBuddy = onExtra as () -> Unit
                val innerPadding = p1 as m1_2
                val composer = p2 as i_2
                var changed = p3
                // When the caller left bits 2 and 4 of changed clear, they are filled in here. The
                // value is 4 if composer.T reports innerPadding as different, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                // 19 is 16 + 2 + 1, so the mask equals 18 only when bits 16 and 2 are set and bit
                // 1 is clear. Any other combination makes the second argument true.
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val backgroundModifier = WindowInsetsPaddingKt.d(
                        androidx.compose.foundation.layout.k1_2.d(
                            BackgroundKt.b(
                                SizeKt.c,
                                androidx.compose.ui.graphics.z_2.d,
                                androidx.compose.ui.graphics.t0_2.a
                            ),
                            innerPadding
                        ),
                        innerPadding
                    )
                    val measurePolicy = androidx.compose.foundation.layout.s_2.a(
                        androidx.compose.foundation.layout.d_2.b,
                        androidx.compose.ui.b_2.a_2.n,
                        composer,
                        48
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val list0 = composer.currentCompositionLocalMap
                    val cmp0 = ComposedModifierKt.c(composer, backgroundModifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.applier == null) n2_2.b()
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    o_2.n(composer, measurePolicy, ComposeUiNode.Companion.f)
                    o_2.n(composer, list0, ComposeUiNode.Companion.e)
                    o_2.n(composer, hashCode, ComposeUiNode.Companion.g)
                    o_2.l(composer, ComposeUiNode.Companion.h)
                    o_2.n(composer, cmp0, ComposeUiNode.Companion.d)
                    val modifierBase = androidx.compose.ui.Modifier.Companion
                    val modifier4 = SizeKt.c(modifierBase, 1f)
                    if (!(1f > 0.0f)) {
                        r.a_2.a("invalid weight; must be greater than zero")
                    }
                    val cmp1 = modifier4.Y(androidx.compose.foundation.layout.c1_2(1f, true))
                    val inner = items
                    // For kind 0, emptiness comes from items alone; textState is passed
                    // separately.
                    val isEmpty = inner.isEmpty()
                    val stateContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                        -1661197457, true,
                        androidx.compose.foundation.text.contextmenu.internal.w_2(
                            textState,
                            onAddGuide,
                            onEditBuddy,
                            inner,
                            content
                        ),
                        composer
                    )

                    showStateContent(
                        cmp1,
                        textState,
                        onClick,
                        isEmpty,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        stateContent,
                        composer,
                        0,
                        1008
                    )

                    val colorSegments = (composer.consume(LocalAppColors) as AppColors).linkText
                    val textSize = AppUtils.toPixelSize(14f, composer)
                    val decoration = androidx.compose.ui.text.font.q_2.c
                    val paddedModifier = androidx.compose.foundation.layout.k1_2.i(
                        SizeKt.q(modifierBase),
                        0f,
                        0f,
                        0f,
                        20f,
                        7
                    )
                    // Interaction source kept in the composer's slot table across recompositions.
                    val remembered = composer.rememberedValue()
                    val clickModifier = androidx.compose.foundation.layout.k1_2.e(
                        androidx.compose.foundation.y_2.a(
                            paddedModifier,
                            (if (remembered == androidx.compose.runtime.Composer.Empty) {
                                androidx.compose.foundation.p_2.a(composer)
                            } else {
                                remembered
                            }) as androidx.compose.foundation.interaction.h_2,
                            null,
                            ToastUtils.rememberOnClick(onAddBuddy, composer, 0)
                        ),
                        8f
                    )

                    // Tapping this text runs onAddBuddy through ToastUtils.rememberOnClick, with
                    // 8f extra padding around the clickable area.
                    q2_2.b(
                        "联系客服",
                        clickModifier,
                        colorSegments,
                        null,
                        textSize,
                        decoration,
                        0L,
                        d1.h_2.c,
                        d1.g_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        806879238,
                        0,
                        260520
                    )

                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // In kind 1, onContact carries the VIP intro state and is handed to
                // StateListContent as mapper.
                val mapper = onContact as VipIntroUiState
                val indexLambda = onAction as Function1<*, *>
                val itemsKey = onExtra as Function1<*, *>
                val innerPadding = p1 as m1_2
                val composer = p2 as i_2
                var changed = p3
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // Only the bottom inset is applied to the list modifier here. The full
                    // innerPadding is still passed to StateListContent.
                    val bottom = innerPadding.a()
                    val listModifier = BackgroundKt.b(
                        androidx.compose.foundation.layout.k1_2.i(
                            androidx.compose.ui.Modifier.Companion,
                            0f,
                            0f,
                            0f,
                            bottom,
                            7
                        ).Y(SizeKt.c),
                        (composer.consume(LocalAppColors) as AppColors).pageBackground,
                        androidx.compose.ui.graphics.t0_2.a
                    )
                    val stateContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(
                        -742843966, true,
                        StateListContent(innerPadding, mapper, content, indexLambda, items, itemsKey),
                        composer
                    )

                    // isEmpty is always false for kind 1, unlike kind 0, which derives it from
                    // items.
                    showStateContent(
                        listModifier,
                        textState,
                        onClick,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        stateContent,
                        composer,
                        0,
                        1016
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
