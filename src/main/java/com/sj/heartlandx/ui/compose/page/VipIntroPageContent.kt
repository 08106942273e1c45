/*
 * Reads publicState and loadingState from the view model with the lifecycle, calls
 * refreshVipIntroIfIdle once per vm, and passes loading to ComposeLoadingDialog. Everything shown
 * follows the state. vipStatus chooses the button text, the status line and which product id is
 * bought. introData enables the button and shows the card, and amount, originalAmount and
 * formatBubble fill the card. The only call back into the view model is vm.purchase, made with the
 * activity found from the context.
 */
@file:JvmName("VipIntroPageContent")

package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sj.heartlandx.compose.dialog.ComposeLoadingDialog
import com.sj.heartlandx.compose.widget.TextButton
import com.sj.heartlandx.ui.vm.VipIntroVm
import com.velviria.app.core.expansion.findActivity
import dimens.textSp
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * The VIP page: who is looking, whether the VIP is active, the product and its price per month
 * (the yearly amount / 12) against the original price, and the buy button, which opens the
 * checkout for the product (the renewal product once a VIP is active). Data loads when the page
 * opens, unless a load is already running.
 */
@Composable
fun VipIntroPage(vm: VipIntroVm = viewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default. In the background the page keeps its last value.
    val state by vm.publicState.collectAsStateWithLifecycle()
    val loading by vm.loadingState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // Keyed on vm. It runs when the page enters composition and again only if a different vm is
    // passed, never on a plain recomposition.
    LaunchedEffect(vm) { refreshVipIntroIfIdle(vm) }
    ComposeLoadingDialog(loading)
    val intro = state.introData
    Scaffold(
        topBar = { PageTitleBar("会员中心") },
        bottomBar = {
            Box(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 12.dp)) {
                // On click, the product matches the label: productId while vipStatus is null,
                // renewProductId otherwise. A null id is passed to vm.purchase as is.
                TextButton(
                    modifier = Modifier.fillMaxWidth().height(48.dp).clip(LocalAppShapes.current.buttonShape),
                    text = if (state.vipStatus == null) "立即开通" else "立即续费",
                    enabled = intro != null,
                    onClick = {
                        val productId = if (state.vipStatus == null) intro?.productId else intro?.renewProductId
                        vm.purchase(context.findActivity(), productId)
                    }
                )
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null nickname shows as an empty line.
            Text(state.nickname.orEmpty(), color = colors.text, fontSize = textSp(18f), fontWeight = FontWeight.Medium)
            Text(
                if (state.vipStatus != null) "会员已开通" else "尚未开通会员",
                color = colors.textSecondary,
                fontSize = textSp(14f)
            )
            if (intro != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(LocalAppShapes.current.card)
                        .background(colors.cardBackground)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(intro.title.orEmpty(), color = colors.text, fontSize = textSp(16f), fontWeight = FontWeight.Medium)
                    val amount = state.amount
                    // The monthly line needs both a non-null amount and isAmountPayable(). The
                    // original price and the bubble still show without it.
                    if (amount != null && state.isAmountPayable()) {
                        // For example, an amount of 360 gives 360 / 12 = 30, shown with two
                        // decimals as 30.00. format uses the default locale, so the decimal mark
                        // can differ.
                        Text("每月仅需¥%.2f".format(amount / 12), color = colors.primary, fontSize = textSp(20f))
                    }
                    // Shown struck through whenever originalAmount is non-null, whether or not the
                    // monthly line appears.
                    state.originalAmount?.let {
                        Text(
                            "原价¥%.2f".format(it),
                            color = colors.hintText,
                            fontSize = textSp(13f),
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                    state.formatBubble?.let { Text(it, color = colors.primary, fontSize = textSp(13f)) }
                }
            }
        }
    }
}
