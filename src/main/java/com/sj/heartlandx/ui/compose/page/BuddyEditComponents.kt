/*
 * Builds the buddy edit page with Compose. BuddyEditPageScreen gets a BuddyEditVm, collects its
 * flows, and passes the current ProfileEditState to BuddyEditScaffold along with callbacks that
 * call into the view model. The scaffold puts ArchiveEditDialog in the top bar and the edit body
 * in the content. HomeScaffoldBody arranges the row composables of BuddyEditComponents into three
 * cards and a save button. Each row shows one state value and reports typing, taps or switch
 * changes through its callback, while the screen holds the flag that shows the delete
 * confirmation.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.velviria.app.compose.effect.StatusBarEffect
import app.data.PullState
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.dialog.ComposeLoadingDialog
import com.sj.heartlandx.compose.dialog.showConfirmDialog
import com.sj.heartlandx.compose.widget.ToggleSwitch
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.ClickableInfoRow
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.ContentCard
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.DaylightingRow
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.GenderSelector
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.InfoRowWithHint
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.NicknameField
import com.sj.heartlandx.ui.compose.page.BuddyEditComponents.RemarkField
import com.sj.heartlandx.ui.vm.BuddyEditVm
import app.home.ProfileEditState
import app.ui.status.BasicTextField
import dimens.sp_r
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * Composables for the buddy edit page.
 */
object BuddyEditComponents {

    /**
     * Builds the page scaffold. The top bar gets state and onDeleteClick, and the content gets
     * every other argument.
     */
    @Composable
    fun BuddyEditScaffold(
        loadingState: PullState,
        state: ProfileEditState,
        onSubmit: () -> Unit,
        onDeleteClick: () -> Unit,
        onNicknameChange: (String) -> Unit,
        onGenderChange: (String) -> Unit,
        onFirstItemClick: () -> Unit,
        onSecondItemClick: () -> Unit,
        onThirdItemClick: () -> Unit,
        onFourthItemClick: () -> Unit,
        onFifthItemClick: () -> Unit,
        onRemarkChange: (String) -> Unit,
        onBack: () -> Unit
    ) {
        // scaffold with the top bar and the edit content
        Scaffold(
            topBar = { ArchiveEditDialog(state.isVip.value, onDeleteClick) },
            content = { innerPadding ->
                HomeScaffoldContent(
                    innerPadding, loadingState, onSubmit, onBack, state, onNicknameChange, onGenderChange,
                    onFirstItemClick, onSecondItemClick, onThirdItemClick, onFourthItemClick,
                    onFifthItemClick, onRemarkChange
                )
            }
        )
    }

    /**
     * Page entry point. On each composition it calls, in order, the status bar effect, the
     * setEditBuddyData effect, the loading dialog, the delete confirmation when its flag is set,
     * and then the scaffold. A non-null viewModel argument is used as it is. The same
     * setEditBuddyData(isEdit, data) call runs from the effect and again from the scaffold's
     * onSubmit.
     */
    @Composable
    fun BuddyEditPageScreen(
        data: BuddyData?,
        isEdit: Boolean,
        viewModel: BuddyEditVm? = null
    ) {
        // default view model from the current store owner
        val vm = viewModel ?: viewModel<BuddyEditVm>()
        // The Android view is handed to the view model's birthday, birth place, relation and
        // residence click handlers.
        val view = LocalView.current
        // entry is null whenever the store owner is not a NavBackStackEntry, and the confirm and
        // back callbacks capture it as it is.
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
        // vm.state, not vm.loadingState, becomes the scaffold's loadingState. vm.loadingState
        // drives ComposeLoadingDialog below.
        val loadingValue: PullState by vm.state.collectAsStateWithLifecycle()
        val dialogValue by vm.loadingState.collectAsStateWithLifecycle()
        // stateValue is the ProfileEditState read both by the delete message and by every row of
        // the body.
        val stateValue by vm.stateFlow.collectAsStateWithLifecycle()
        // The flag starts false, so the delete dialog is hidden on first composition.
        val showDelete = remember { mutableStateOf(false) }
        StatusBarEffect(isLightStatus = true)
        // The effect is restarted when vm or data changes, so it always uses the current values.
        LaunchedEffect(data, vm) {
            vm.setEditBuddyData(isEdit, data)
        }
        ComposeLoadingDialog(dialogValue)
        // While the flag stays true, the confirmation is composed on every recomposition. Both
        // dismiss and confirm set the flag back to false, and confirm sets it before calling
        // onDeleteClick. Example: a nickname of Ann gives 确定要删除Ann的档案吗？ with Ann drawn in the
        // highlight color.
        if (showDelete.value) {
            // delete confirmation with the buddy's name highlighted
            val name = stateValue.nickname.value
            val message = buildAnnotatedString {
                append("确定要删除")
                withStyle(SpanStyle(color = LocalAppColors.current.highlight, fontWeight = FontWeight.Medium)) {
                    append(name)
                }
                append("的档案吗？")
            }
            showConfirmDialog(
                message = message,
                onDismissReq = { showDelete.value = false },
                onConfirmClicked = {
                    showDelete.value = false
                    vm.onDeleteClick(entry?.id ?: "")
                }
            )
        }
        // The callbacks built under remember(vm) keep the same instance until vm changes. The
        // plain lambdas capture view, entry, isEdit and data from this composition. The item
        // callbacks map in order to birthday, birth place, the daylighting switch, relation and
        // residence.
        BuddyEditScaffold(
            loadingValue, stateValue,
            onSubmit = { vm.setEditBuddyData(isEdit, data) },
            onDeleteClick = { showDelete.value = true },
            onNicknameChange = remember(vm) { BuddyEditFieldSetter(vm, 1) },
            onGenderChange = remember(vm) { HomeCallbacks(HOME_CALLBACK_GENDER_CHANGE, vm) },
            onFirstItemClick = { vm.onBirthdayClick(view) },
            onSecondItemClick = { vm.onBirthPlaceClick(view) },
            onThirdItemClick = remember(vm) { PageActionRunner(0, vm) },
            onFourthItemClick = { vm.onRelationClick(view) },
            onFifthItemClick = { vm.onResidePlaceClick(view) },
            onRemarkChange = remember(vm) { BuddyEditFieldSetter(vm, 0) },
            onBack = { vm.onSaveClick(entry?.id ?: "") }
        )
    }

    /**
     * Title bar "档案编辑"; while editing an existing buddy it shows the delete action, which
     * calls onDismiss.
     */
    @Composable
    fun ArchiveEditDialog(
        isEdit: Boolean,
        onDismiss: () -> Unit
    ) {
        // The title bar and the delete text share the Box, so the text sits over the bar at its
        // bottom-end corner. The text is 44dp tall with its label centred by wrapContentHeight,
        // and the 16dp padding lies inside the click area. The scaffold passes state.isVip.value
        // here as isEdit.
        Box(modifier = Modifier.fillMaxWidth()) {
            PageTitleBar("档案编辑")
            if (isEdit) {
                Text(
                    text = "删除",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(44.dp)
                        .wrapContentHeight()
                        .clickable(onClick = onDismiss)
                        .padding(horizontal = 16.dp),
                    color = LocalAppColors.current.titleText,
                    fontSize = 15f.sp_r
                )
            }
        }
    }

    /**
     * Card container for a group of rows. The caller's modifier comes first, so any outer padding
     * passed in stays outside the clip and the background. The rows are stacked in the Column in
     * call order.
     */
    @Composable
    fun ContentCard(
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // Fills the full width, and the background color wraps the modifier clipped to the card
        // shape.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(LocalAppShapes.current.card)
                .background(LocalAppColors.current.cardBackground),
            content = content
        )
    }

    /**
     * One 48dp row: the label on the left, then a text field that takes the remaining width with
     * end-aligned text and placeholder, then a 4dp gap at the end.
     */
    @Composable
    fun NicknameField(
        nickname: String,
        isEdit: Int,
        singleLine: Boolean,
        onValueChange: (String) -> Unit
    ) {
        val colors = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "昵称", color = colors.titleText, fontSize = 16f.sp_r, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            // The wrapper is remembered per onValueChange instance. A new callback from the caller
            // produces a new wrapper; otherwise the same one is reused.
            BasicTextField(
                modifier = Modifier.weight(1f).wrapContentHeight(),
                value = nickname,
                // The field keeps at most the first 10 characters of the input.
                onValueChange = remember(onValueChange) { HomeCallbacks(HOME_CALLBACK_NAME_CHANGE, onValueChange) },
                contentAlignment = Alignment.CenterEnd,
                placeholder = "请输入昵称",
                placeholderColor = colors.hintText,
                textStyle = TextStyle(color = colors.titleText, fontSize = 15f.sp_r, textAlign = TextAlign.End),
                singleLine = singleLine
            )
            Spacer(Modifier.width(4.dp))
        }
    }

    /**
     * An exact, case-sensitive string match picks the selected option. A gender of "male" marks 男,
     * "female" marks 女, and any other value, such as "Male", marks neither. Tapping an option
     * reports its fixed string even when that option is already selected.
     */
    @Composable
    fun GenderSelector(
        gender: String,
        onGenderChange: (String) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val size = 16f
            Text(
                text = "性别", color = LocalAppColors.current.titleText, fontSize = size.sp_r,
                fontWeight = FontWeight.Medium
            )
            // The weighted spacer pushes both options to the end of the row.
            Spacer(Modifier.weight(1f))
            CheckOption("男", { onGenderChange("male") }, gender == "male")
            // The gap between the two options reuses size, 16f, as dp.
            Spacer(Modifier.width(size.dp))
            CheckOption("女", { onGenderChange("female") }, gender == "female")
        }
    }

    /**
     * Tappable icon plus label with no ripple or other indication, so selection is shown only by
     * the swapped drawable. The icon's contentDescription is the option text.
     */
    @Composable
    fun CheckOption(
        text: String,
        onClick: () -> Unit,
        isSelected: Boolean
    ) {
        Row(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = if (isSelected) {
                painterResource(R.drawable.app_check_circle_selected)
            } else {
                painterResource(R.drawable.app_check_circle_normal)
            }
            val size = 16f
            Image(painter = painter, contentDescription = text, modifier = Modifier.size(size.dp))
            Spacer(Modifier.width(4.dp))
            Text(
                text = text, color = LocalAppColors.current.valueText, fontSize = size.sp_r,
                fontWeight = FontWeight.Normal
            )
        }
    }

    /**
     * A title above an input box. The field inside the box has a fixed height, and the counter
     * sits below it at the end. Every edit goes straight to onRemarkChange, and nothing in this
     * function cuts the text at 500.
     */
    @Composable
    fun RemarkField(
        remark: String,
        onRemarkChange: (String) -> Unit
    ) {
        val colors = LocalAppColors.current
        val spacing = 12f
        val gap = 4f
        // Padding of 12dp on all sides surrounds both the title and the input box.
        Column(modifier = Modifier.fillMaxWidth().padding(spacing.dp)) {
            Text(
                text = "备注", modifier = Modifier.padding(top = gap.dp, bottom = 8.dp), color = colors.titleText,
                fontSize = 16f.sp_r, fontWeight = FontWeight.Medium
            )
            // The box is clipped to the control shape before its background is drawn, so the
            // background follows that shape and the 7.5dp padding lies inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(LocalAppShapes.current.control)
                    .background(colors.inputBackground)
                    .padding(7.5.dp)
            ) {
                // Because height(58.dp) follows wrapContentHeight, the field stays 58dp tall
                // whatever the text length.
                BasicTextField(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().height(58.dp),
                    value = remark,
                    onValueChange = { onRemarkChange(it) },
                    contentAlignment = Alignment.TopStart,
                    placeholder = "请输入备注",
                    placeholderColor = colors.hintText,
                    textStyle = TextStyle(color = colors.titleText, fontSize = 15f.sp_r)
                )
                // Shows the UTF-16 length of remark against 500, so "hello" shows "5/500" and an
                // empty remark shows "0/500". The counter size reuses spacing.
                Text(
                    text = "${remark.length}/500",
                    modifier = Modifier.align(Alignment.End).padding(top = gap.dp),
                    color = colors.counterText, fontSize = spacing.sp_r, fontWeight = FontWeight.Normal
                )
            }
        }
    }

    /**
     * The title is on the left, and the weighted spacer pushes the value and arrow to the right;
     * both texts are one line with ellipsis. The horizontal padding comes before clickable, so the
     * outer 12dp on each side does not react to taps. InfoRowWithHint orders these the other way.
     */
    @Composable
    fun ClickableInfoRow(
        title: String,
        value: String,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        val spacing = 12f
        val size = 16f
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = spacing.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title, color = colors.titleText, fontSize = size.sp_r, fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = value, color = colors.valueText, fontSize = size.sp_r, fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.app_text_arrow_icon), contentDescription = "跳转",
                modifier = Modifier.size(spacing.dp)
            )
        }
    }

    /**
     * Unlike ClickableInfoRow, only the value text is weighted here, so it alone is ellipsized
     * when space runs out and the title keeps its full width. Because clickable comes before the
     * padding, the whole width including the 12dp margins is tappable, and so is the hint line
     * below.
     */
    @Composable
    fun InfoRowWithHint(
        title: String,
        value: String,
        hint: String,
        onClick: () -> Unit
    ) {
        val colors = LocalAppColors.current
        val spacing = 12f
        val size = 16f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(horizontal = spacing.dp),
            horizontalAlignment = Alignment.End
        ) {
            // A fixed 48dp row inside the column. When the hint line is shown, it adds height
            // below the row.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title, modifier = Modifier.wrapContentWidth(), color = colors.titleText,
                    fontSize = size.sp_r, fontWeight = FontWeight.Medium
                )
                // TextAlign.End keeps a short value flush against the arrow inside its weighted
                // space.
                Text(
                    text = value, modifier = Modifier.weight(1f), color = colors.valueText, fontSize = size.sp_r,
                    fontWeight = FontWeight.Normal, textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.app_text_arrow_icon), contentDescription = "跳转",
                    modifier = Modifier.size(spacing.dp)
                )
            }
            // The hint line appears only for a non-empty hint, below the row inside the column.
            if (hint.length > 0) {
                Text(
                    text = hint, modifier = Modifier.padding(bottom = 8.dp), color = colors.hintText,
                    fontSize = 14f.sp_r, fontWeight = FontWeight.Normal
                )
            }
        }
    }

    /**
     * onCheckedChange drops the new value, so the row never decides the next state itself. The
     * caller must change checked; in the body, that value is state.isPublic.
     */
    @Composable
    fun DaylightingRow(
        checked: Boolean,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "夏令时", modifier = Modifier.weight(1f), color = LocalAppColors.current.titleText,
                fontSize = 16f.sp_r, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            // The switch is fixed at 30f by 18f; any change of the switch calls onClick.
            ToggleSwitch(
                modifier = Modifier.size(30.dp, 18.dp),
                checked = checked,
                onCheckedChange = { onClick() }
            )
        }
    }
}

/**
 * The edit body: three cards (basic data, places, remark) and the save button, in one
 * scrolling column inside the scaffold padding. onBack saves.
 */
@Composable
fun HomeScaffoldBody(
    innerPadding: PaddingValues,
    onBack: () -> Unit,
    state: ProfileEditState,
    onNicknameChange: (String) -> Unit,
    onGenderChange: (String) -> Unit,
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit,
    onThirdItemClick: () -> Unit,
    onFourthItemClick: () -> Unit,
    onFifthItemClick: () -> Unit,
    onRemarkChange: (String) -> Unit
) {
    // padding(innerPadding) comes before verticalScroll, so the scrolling area stays inside the
    // scaffold's insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // The first card starts 9dp below the top bar; the two later cards use 16dp.
        ContentCard(Modifier.padding(start = 16.dp, top = 9.dp, end = 16.dp)) {
            NicknameField(state.nickname.value, 10, true, onNicknameChange)
            GenderSelector(state.gender.value, onGenderChange)
            // Row order sets which item callback each row fires: birthday first, birth place
            // second and the switch third. Relation is fourth and residence fifth, both in the
            // next card.
            ClickableInfoRow("出生时间", state.birthday.value, onFirstItemClick)
            ClickableInfoRow("出生地", state.city.value, onSecondItemClick)
            DaylightingRow(state.isPublic.value, onThirdItemClick)
        }
        ContentCard(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            // A null job shows an empty value; otherwise its label is shown.
            ClickableInfoRow("关系", state.job.value?.label ?: "", onFourthItemClick)
            // An empty hint is passed, so InfoRowWithHint draws no hint line here.
            InfoRowWithHint("现居地", state.bio.value, "", onFifthItemClick)
        }
        ContentCard(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            RemarkField(state.email.value, onRemarkChange)
        }
        // Padding is 16 on three sides and 32 at the bottom. The click goes to onBack (save),
        // and the shape comes from LocalShapes.buttonShape.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(LocalAppShapes.current.buttonShape)
                .background(LocalAppColors.current.buttonBackground)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "保存", color = LocalAppColors.current.buttonText, fontSize = 16f.sp_r)
        }
        // Runs after the button, so this is the last child of the column.
        Spacer(Modifier.height(16.dp))
    }
}
