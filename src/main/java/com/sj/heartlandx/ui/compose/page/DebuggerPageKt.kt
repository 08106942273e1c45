/*
 * Builds the settings screen and its debug panel in Compose. SettingsScreen collects two state
 * flows from SettingsViewModel, settingsState and debugState, and passes them down together with
 * lambdas that call back into the view model. The row widgets keep no state of their own: they
 * show the values they are given and report edits and taps upward, so nothing on screen changes
 * until the view model emits new state. The only local state is the flag that shows the
 * clear-cache confirmation dialog. DebuggerContent groups the debug rows: a price toggle, a URL
 * field and a module/data pair, each with a go button.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvavan.pay.rememberClickHandler
import com.velviria.app.compose.effect.LifecycleEventEffect
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.dialog.MessageDialog
import com.sj.heartlandx.compose.dialog.MessageDialogState
import com.sj.heartlandx.compose.widget.ToggleSwitch
import com.sj.heartlandx.ui.vm.SettingsViewModel
import dimens.textSp
import app.home.SettingsDebuggerState
import app.home.SettingsPageState
import app.ui.status.BasicTextField
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * A 35dp row with one single-line field and a fixed 50dp go button. The field has weight 1, so it
 * gets what is left after the 5dp spacer and the button; in a 300dp row it is 245dp wide. The
 * caller owns the text. Each keystroke goes to onValueChange, and the field shows only the url
 * passed back in. The button passes no text, so the caller must act on its own copy of the URL.
 */
@Composable
fun UrlInputRow(
    modifier: Modifier,
    url: String,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(35.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background so the white fill follows the control shape. Padding comes
        // after background, so the 5dp inset stays inside the white box and keeps text off the
        // rounded edge.
        BasicTextField(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(LocalAppShapes.current.control)
                .background(Color.White)
                .padding(start = 5.dp, end = 5.dp),
            value = url,
            onValueChange = onValueChange,
            contentAlignment = Alignment.CenterStart,
            placeholder = "请输入网页链接",
            placeholderColor = Color(0xFF444444),
            textStyle = TextStyle(color = LocalAppColors.current.text, fontSize = textSp(15f)),
            singleLine = true
        )

        Spacer(modifier = Modifier.width(5.dp))

        // Clip comes before clickable, so the press indication stays inside the rounded shape of
        // the button.
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(35.dp)
                .clip(LocalAppShapes.current.control)
                .background(LocalAppColors.current.buttonBackground)
                .clickable(onClick = rememberClickHandler { onButtonClick() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "跳转",
                color = Color.White,
                fontSize = textSp(16f),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Two caller-owned single-line fields followed by a 50dp go button. Weights 1 and 2 split the
 * width left after two 5dp spacers and the button. In a 320dp row, 260dp remain, giving the module
 * field about 86.7dp and the data field about 173.3dp. The button reports only the click, so the
 * caller must use the values it already holds.
 */
@Composable
fun ModuleDataInputRow(
    moduleValue: String,
    onModuleValueChange: (String) -> Unit,
    dataValue: String,
    onDataValueChange: (String) -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(35.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(LocalAppShapes.current.control)
                .background(Color.White)
                .padding(horizontal = 5.dp),
            value = moduleValue,
            onValueChange = onModuleValueChange,
            contentAlignment = Alignment.CenterStart,
            placeholder = "module",
            placeholderColor = Color(0xFF444444),
            textStyle = TextStyle(color = LocalAppColors.current.text, fontSize = textSp(15f)),
            singleLine = true
        )

        Spacer(modifier = Modifier.width(5.dp))

        BasicTextField(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
                .clip(LocalAppShapes.current.control)
                .background(Color.White)
                .padding(horizontal = 5.dp),
            value = dataValue,
            onValueChange = onDataValueChange,
            contentAlignment = Alignment.CenterStart,
            placeholder = "data",
            placeholderColor = Color(0xFF444444),
            textStyle = TextStyle(color = LocalAppColors.current.text, fontSize = textSp(15f)),
            singleLine = true
        )

        Spacer(modifier = Modifier.width(5.dp))
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(35.dp)
                .clip(LocalAppShapes.current.control)
                .background(LocalAppColors.current.buttonBackground)
                .clickable(onClick = rememberClickHandler { onButtonClick() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "跳转",
                color = Color.White,
                fontSize = textSp(16f),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Maps the fields of SettingsDebuggerState onto the child rows and forwards each callback
 * unchanged; it holds no state. The row's data field shows actionEditContent, and its edits go to
 * onActionEditChange.
 */
@Composable
fun DebuggerContent(
    debuggerState: SettingsDebuggerState,
    onDebugPriceChange: () -> Unit,
    onUrlEditChange: (String) -> Unit,
    onModuleEditChange: (String) -> Unit,
    onActionEditChange: (String) -> Unit,
    onUrlGoClick: () -> Unit,
    onModuleGoClick: () -> Unit,
    modifier: Modifier
) {
    // Modifier order matters here. The 16dp top padding comes before clip and background, so it
    // acts as a margin outside the grey card. The 10dp padding after background is spacing inside
    // the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp)
            .clip(LocalAppShapes.current.card)
            .background(Color(0xFFDDDDDD))
            .padding(10.dp)
    ) {
        Text(
            text = "DEBUG",
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.text,
            fontSize = textSp(20f),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Lets the user select and copy the debug info text, which is drawn in the default text
        // style.
        SelectionContainer {
            Text(text = debuggerState.formatDebugInfo)
        }
        DebugPriceSwitch(
            checked = debuggerState.debugPriceEnable,
            onCheckedChange = onDebugPriceChange,
            modifier = Modifier.padding(top = 16.dp)
        )
        UrlInputRow(
            modifier = Modifier.padding(top = 5.dp),
            url = debuggerState.urlEditContent,
            onValueChange = onUrlEditChange,
            onButtonClick = onUrlGoClick
        )
        ModuleDataInputRow(
            moduleValue = debuggerState.moduleEditContent,
            onModuleValueChange = onModuleEditChange,
            dataValue = debuggerState.actionEditContent,
            onDataValueChange = onActionEditChange,
            onButtonClick = onModuleGoClick,
            modifier = Modifier.padding(top = 5.dp)
        )
    }
}

/**
 * The switch position comes only from checked. The new value that ToggleSwitch reports is dropped,
 * and onCheckedChange takes no argument. The caller must flip the flag itself, and the switch
 * moves only once a new checked value comes back down.
 */
@Composable
fun DebugPriceSwitch(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(35.dp)
            .clip(LocalAppShapes.current.control)
            .background(Color.White)
            .padding(horizontal = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 on the label pushes the 50x30dp switch to the end of the row.
        Text(
            text = "是否打开测试价格",
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text,
            fontSize = textSp(15f),
        )

        ToggleSwitch(
            modifier = Modifier.size(50.dp, 30.dp),
            checked = checked,
            onCheckedChange = { onCheckedChange() }
        )
    }
}


/**
 * A tappable 48dp card row. The title fills the remaining width and is cut to one line with an
 * ellipsis. The subtitle and arrow sit on the right and appear only when subtitle is non-null or
 * showArrow is true. Clickable comes after clip and before padding, so the whole rounded row,
 * padding included, takes taps.
 */
@Composable
fun SettingsItem(
    modifier: Modifier,
    title: String,
    subtitle: String? = null,
    showArrow: Boolean = false,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(LocalAppShapes.current.card)
            .background(Color.White)
            .clickable(onClick = rememberClickHandler { onClick() })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text,
            fontSize = textSp(15f),
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Only null hides the subtitle. An empty string still draws an empty Text plus the 5dp
        // spacer.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = LocalAppColors.current.subText,
                fontSize = textSp(15f),
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(5.dp))
        }

        if (showArrow) {
            Image(
                painter = painterResource(R.drawable.service_text_arrow),
                contentDescription = "arrow",
                modifier = Modifier.height(14.dp)
            )
        }
    }
}

/**
 * Unlike SettingsItem, the row itself takes no taps; only the ToggleSwitch responds. As in
 * DebugPriceSwitch, the new value is dropped, and the caller must invert checked.
 */
@Composable
fun NotificationSwitch(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(LocalAppShapes.current.card)
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "通知提醒",
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.text,
            fontSize = textSp(15f),
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        ToggleSwitch(
            modifier = Modifier.size(50.dp, 30.dp),
            checked = checked,
            onCheckedChange = { onCheckedChange() }
        )
    }
}

/**
 * Each callback defaults to a no-op, so a caller may pass only the ones it needs. State and
 * callbacks go to SettingsPageContent by position, not by name. The order must match that
 * function's parameter list. Swapping two () -> Unit lambdas still compiles but wires the wrong
 * actions.
 */
@Composable
fun DebugPageScaffold(
    pageState: SettingsPageState,
    debuggerState: SettingsDebuggerState,
    onBack: () -> Unit = {},
    onSave: () -> Unit = {},
    onEdit: () -> Unit = {},
    onDelete: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    onMore: () -> Unit = {},
    onUrlEditChange: (String) -> Unit = {},
    onModuleEditChange: (String) -> Unit = {},
    onActionEditChange: (String) -> Unit = {},
    onUrlGoClick: () -> Unit = {},
    onModuleGoClick: () -> Unit = {},
) {
    // The scaffold's padding is applied to the content so it starts below the top bar. The
    // debug price switch reports through onMore, so in SettingsScreen a toggle calls vm.more().
    Scaffold(
        topBar = { SettingsTopBar() },
        content = SettingsPageContent(
            pageState, onSave, onEdit, onDelete, onRefresh, onRetry, debuggerState,
            onMore, onUrlEditChange, onModuleEditChange, onActionEditChange, onUrlGoClick, onModuleGoClick
        ).let { page -> @Composable { padding: PaddingValues -> page(padding) } } // called directly, as in TextFieldComposables
    )
}

/**
 * With the default argument, viewModel() returns the instance scoped to the current
 * ViewModelStoreOwner, so recomposition reuses the same view model.
 */
@Composable
fun SettingsScreen(vm: SettingsViewModel = viewModel()) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Through
    // the by delegate, each read of pageState or debuggerState during composition takes the latest
    // value.
    val pageState by vm.settingsState.collectAsStateWithLifecycle()
    val debuggerState by vm.debugState.collectAsStateWithLifecycle()
    // Held with remember, not rememberSaveable, so an open dialog closes after a configuration
    // change such as rotation.
    var showClearDialog by remember { mutableStateOf(false) }

    LifecycleEventEffect { vm.refresh() }

    // Confirm clears the cache first and then hides the dialog. Dismiss only hides it.
    if (showClearDialog) {
        MessageDialog(
            MessageDialogState(message = stringResource(R.string.app_settings_clear_cache_message)),
            onDismiss = { showClearDialog = false },
            onConfirm = {
                vm.clearCache()
                showClearDialog = false
            }
        )
    }

    // Each view model call that needs a Context captures the one read at the top. onEdit touches
    // no view model method; it only sets the local flag that opens the clear-cache dialog.
    DebugPageScaffold(
        pageState = pageState,
        debuggerState = debuggerState,
        onBack = { vm.back(context) },
        onSave = { vm.switchRecommend() },
        onEdit = { showClearDialog = true },
        onDelete = { vm.delete(context) },
        onRefresh = { vm.onRefresh(context) },
        onRetry = { vm.retry(context) },
        onMore = { vm.more() },
        onUrlEditChange = { vm.onUrlEdit(it) },
        onModuleEditChange = { vm.onModuleEdit(it) },
        onActionEditChange = { vm.onActionEdit(it) },
        onUrlGoClick = { vm.onUrlGo(context) },
        onModuleGoClick = { vm.onModuleGo(context) }
    )
}
