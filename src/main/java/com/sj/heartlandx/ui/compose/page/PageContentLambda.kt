/*
 * Supplies a page body as a composable that takes the scaffold's inner padding, in one of two
 * layouts chosen by which constructor built it. Both layouts wrap their inner content in a
 * remembered no-argument lambda and hand it to showStateContent along with textState and onClick.
 * The loosely typed fields hold callbacks of different shapes per layout and are cast back during
 * composition. Layout 0 is a white column with a state area above an underlined link text, and
 * layout 1 is a full-size area on the page background.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.talvavan.pay.rememberClickHandler
import com.sj.heartlandx.compose.dialog.StateListContent
import app.data.PullState
import app.home.VipIntroUiState
import app.ui.status.showStateContent
import dimens.textSp
import theme.LocalAppColors

/**
 * kind is fixed by the constructor used, and it decides both the layout that is emitted and which
 * casts in invoke succeed.
 */
class PageContentLambda : @Composable (PaddingValues) -> Unit {
    val kind: Int
    val textState: PullState
    val onClick: () -> Unit
    /**
     * Holds a () -> Unit for kind 0 and a VipIntroUiState for kind 1, which is why it is typed
     * Any?.
     */
    val onContact: Any?
    val onAction: Function<*>
    val onExtra: Function<*>
    val content: Function1<*, *>
    val items: List<Any?>

    /**
     * Builds kind 0, in which invoke casts onContact, onAction and onExtra back to () -> Unit, so
     * all three must take no arguments.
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
     * Builds kind 1, in which onContact carries the VIP intro state and onAction and onExtra are
     * one-argument functions passed on to StateListContent.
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

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: PaddingValues) {
        when (kind) {
            0 -> {
                val onAddBuddy = onContact as () -> Unit
                val onAddGuide = onAction as () -> Unit
                val onEditBuddy = onExtra as () -> Unit
                Column(
                    Modifier.fillMaxSize().background(Color.White, RectangleShape)
                        .padding(innerPadding).consumeWindowInsets(innerPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val modifierBase = Modifier
                    // weight(1f) gives the state area all the height the link text leaves over,
                    // which keeps the text at the bottom of the column.
                    val cmp1 = modifierBase.fillMaxWidth().weight(1f)
                    val inner = items
                    // Emptiness of items is computed here and forwarded to showStateContent, while
                    // kind 1 passes a fixed false.
                    val isEmpty = inner.isEmpty()
                    // Captures textState, both callbacks, the items and content, so
                    // showStateContent receives a ready no-argument composable.
                    val stateContent = rememberComposableLambda(
                        -1661197457, true,
                        androidx.compose.foundation.text.contextmenu.internal.w_2(
                            textState,
                            onAddGuide,
                            onEditBuddy,
                            inner,
                            content
                        )
                    ) as @Composable () -> Unit

                    showStateContent(
                        cmp1,
                        textState,
                        onClick,
                        isEmpty,
                        content = stateContent
                    )

                    // Link colour comes from the theme's linkText entry. The 20dp bottom padding
                    // is applied before clickable, so it stays outside the tap area.
                    val colorSegments = LocalAppColors.current.linkText
                    // Interaction source kept across recompositions.
                    val clickModifier = modifierBase.wrapContentSize()
                        .padding(bottom = 20.dp)
                        .clickable(remember { MutableInteractionSource() }, null, onClick = rememberClickHandler(onAddBuddy))
                        .padding(8.dp)

                    // Tapping this text runs onAddBuddy through rememberClickHandler, with
                    // 8dp extra padding around the clickable area.
                    Text(
                        "联系客服",
                        clickModifier,
                        color = colorSegments,
                        fontSize = textSp(14f),
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> {
                val mapper = onContact as VipIntroUiState
                val indexLambda = onAction as Function1<*, *>
                val itemsKey = onExtra as Function1<*, *>
                    // Only the bottom inset goes on the outer modifier, and the whole innerPadding
                    // is also passed to StateListContent.
                    val bottom = innerPadding.calculateBottomPadding()
                    val listModifier = Modifier.padding(bottom = bottom).fillMaxSize().background(
                        LocalAppColors.current.pageBackground,
                        RectangleShape
                    )
                    // StateListContent gets the padding, the state, content, both one-argument
                    // functions and items, and is remembered as the content for showStateContent.
                    val stateContent = rememberComposableLambda(
                        -742843966, true,
                        StateListContent(innerPadding, mapper, content, indexLambda, items, itemsKey)
                    ) as @Composable () -> Unit

                    showStateContent(
                        listModifier,
                        textState,
                        onClick,
                        false,
                        content = stateContent
                    )
            }
        }
    }
}
