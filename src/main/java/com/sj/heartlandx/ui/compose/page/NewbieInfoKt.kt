/*
 * Builds a Compose form where a new user picks a birth date, chooses a gender and enters a
 * nickname, then taps a next bar. NewbieInfoScreen collects state from NewbieFillVm and passes
 * plain values and callbacks to the stateless NewbieInfoContent, which stacks BirthDateField,
 * GenderSelector, NicknameField and AppNextBar. User actions travel back up through the lambdas to
 * the matching vm methods, and new state from the view model recomposes the screen. Gender moves
 * around as the strings "male" and "female", so the view model's selectedGender must hold those
 * exact values for an option to show as selected.
 */
package com.sj.heartlandx.ui.compose.page

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.talvavan.pay.rememberClickAction
import com.velviria.app.compose.effect.StatusBarEffect
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.dialog.ComposeLoadingDialog
import com.sj.heartlandx.ui.vm.NewbieFillVm
import dimens.sp_r
import theme.LocalAppColors
import theme.LocalAppShapes
import app.ui.status.BasicTextField

/**
 * Connects the view model to the stateless content; all values passed down come from the two
 * collected flows, so nothing here is kept in local Compose state.
 */
@Composable
fun NewbieInfoScreen(vm: NewbieFillVm = viewModel()) {
    // The hosting View is handed to vm.onDateClick and vm.onNextClick when those taps happen.
    val view = LocalView.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates arriving in the background show up when the screen resumes.
    val state by vm.stateFlow.collectAsStateWithLifecycle()
    val dialogState by vm.loadingState.collectAsStateWithLifecycle()
    // 当前页面处于导航栈中时，ViewModelStoreOwner 即为 NavBackStackEntry
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry

    StatusBarEffect(isLightStatus = true)

    // Drawn before the content and driven only by vm.loadingState, separately from the form state.
    ComposeLoadingDialog(dialogState)
    // The next bar is enabled only when the trimmed nickname is non-empty and the birth date is
    // non-empty. For example, a nickname of "  " trims to "", so the bar stays disabled even with
    // a date chosen. If the ViewModelStoreOwner is not a NavBackStackEntry, onNextClick receives
    // null for entry.
    NewbieInfoContent(
        nickname = state.nickName.value,
        birthDate = state.birthDate.value,
        selectedGender = state.selectedGender.value,
        enabled = state.nickName.value.trim().isNotEmpty() && state.birthDate.value.isNotEmpty(),
        onNicknameChange = {vm.onNicknameChange(it)},
        onGenderSelect = {vm.onGenderSelect(it)},
        onRandomClick = {vm.onRandomClick()},
        onDateClick = {vm.onDateClick(view)},
        onNextClick = {vm.onNextClick(view, entry)}
    )
}

/**
 * The suppression covers the content lambda not using Scaffold's inner padding. The Column sets
 * its own 15dp top padding instead.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun NewbieInfoContent(
    nickname: String,
    birthDate: String?,
    selectedGender: String,
    enabled: Boolean,
    onNicknameChange: (String) -> Unit = {},
    onGenderSelect: (String) -> Unit = {},
    onRandomClick: () -> Unit = {},
    onDateClick: () -> Unit = {},
    onNextClick: () -> Unit = {}
) {
    val colorScheme = LocalAppColors.current

    // The toolbar's right action is a no-op, so only its own built-in behaviour applies.
    Scaffold(
        topBar = {
            AppToolbar(
                modifier = Modifier.padding(0.dp),
                bgColor = colorScheme.background,
                contentColor = Color.Unspecified,
                viewId = R.drawable.app_date_back_image,
                onRightViewAction = {}
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 15.dp)
            ) {
                // Fields appear top to bottom as date, gender and nickname, with 20dp gaps between
                // them and the next bar last.
                BirthDateField(
                    selectedDate = birthDate,
                    onClick = onDateClick
                )

                Spacer(modifier = Modifier.height(20.dp))

                GenderSelector(
                    selectedGender = selectedGender,
                    onGenderSelect = onGenderSelect
                )

                Spacer(modifier = Modifier.height(20.dp))

                NicknameField(
                    nickname = nickname,
                    onNicknameChange = onNicknameChange,
                    onRandomClick = onRandomClick,
                )

                // The bar sits on the transparent colour, and the screen has already worked out
                // its enabled flag.
                AppNextBar(
                    bgColor = colorScheme.colorTransparent,
                    enabled = enabled,
                    onClickAction = onNextClick
                )
            }
        }
    )
}

// 昵称输入框
@Composable
fun NicknameField(
    nickname: String,
    onNicknameChange: (String) -> Unit,
    onRandomClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // length counts the raw, untrimmed characters. For "Ann" the counter reads "3/10". This
    // function only displays the 10 and does not cut input to it.
    val colorScheme = LocalAppColors.current
    val length = nickname.length

    // The Row builds a fresh Modifier, so the modifier parameter does not affect this layout. clip
    // comes before background, so the fill takes the medium shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(LocalAppShapes.current.medium)
            .background(colorScheme.colorTransparent)
            .padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val inputStyle = TextStyle(color = LocalAppColors.current.colorInputText, fontSize = 15f.sp_r)
        // weight(1f) gives the text field whatever width the counter, divider and random button
        // leave. fillMaxHeight followed by wrapContentHeight centres the single line vertically
        // within the 50dp row.
        BasicTextField(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .wrapContentHeight(),
            value = nickname,
            onValueChange = { onNicknameChange(it) },
            contentAlignment = Alignment.CenterStart,
            placeholder = "请输入您的昵称",
            placeholderColor = colorScheme.colorC4C6CB,
            textStyle = inputStyle,
            singleLine = true,
        )

        // 已输入字数
        Text(
            text = "$length/10",
            color = colorScheme.colorC4C6CB,
            fontSize = 12f.sp_r,
            fontWeight = FontWeight.Normal
        )

        // 分隔线
        Spacer(
            modifier = Modifier
                .padding(start = 12.dp)
                .width(0.5.dp)
                .height(14.5.dp)
                .background(colorScheme.colorDivider)
        )

        // The random button fills the row height so the whole strip is tappable. Passing
        // indication = null removes the visual press feedback, and the remembered
        // interactionSource keeps the same instance across recompositions.
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = rememberClickAction { onRandomClick() }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image's content description matches the label beside it.
            Image(
                painter = painterResource(id = R.drawable.app_newbie_random_icon),
                contentDescription = "随机",
                modifier = Modifier.size(19.dp)
            )
            Spacer(Modifier.width(2.dp))
            Text(
                text = "随机",
                color = colorScheme.colorTextAccent,
                fontSize = 14f.sp_r,
                fontWeight = FontWeight.Normal
            )
        }
    }
}


// 出生日期选择
@Composable
fun BirthDateField(
    selectedDate: String?,
    onClick : () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalAppColors.current

    // clickable comes before padding, so taps on the 24dp/16dp padded edges also trigger onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(LocalAppShapes.current.medium)
            .background(colorScheme.colorTransparent)
            .clickable(onClick = rememberClickAction { onClick() })
            .padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or whitespace-only date shows the grey placeholder. For example, " " trims to ""
        // and shows the placeholder. Any other value is shown as given, untrimmed, on one line
        // with an ellipsis.
        Text(
            text = if (selectedDate?.trim().isNullOrEmpty()) "请选择出生日期" else selectedDate,
            modifier = Modifier.weight(1f),
            color = if (selectedDate?.trim().isNullOrEmpty()) colorScheme.colorC4C6CB else colorScheme.colorTextDefault,
            fontSize = 16f.sp_r,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // This is a decorative icon. The Row, not the icon, handles the click.
        Image(
            painter = painterResource(id = R.drawable.app_newbie_date_icon),
            contentDescription = "日期选择",
            modifier = Modifier.size(16.dp)
        )
    }
}


// 性别选择
@Composable
fun GenderSelector(
    selectedGender: String,
    onGenderSelect: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalAppColors.current

    // Each option has weight 1f, so the two share the width left after the 17dp spacer equally.
    // SpaceBetween then has no extra space to distribute.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // This option is selected only when selectedGender equals "male". Any other value, such as
        // "", leaves both options unselected. Tapping sends the constant "male" regardless of the
        // label text.
        GenderOption(
            label = "男",
            iconRes = R.drawable.app_newbie_male_icon,
            selected = selectedGender == "male",
            colorPrimary = colorScheme.colorTextAccent,
            colorSecondary = colorScheme.colorTextSecondary,
            colorAccent = colorScheme.colorC4C6CB,
            onClick = { onGenderSelect("male") },
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
        )

        Spacer(Modifier.width(17.dp))

        // This mirrors the male option, using "female" for both the comparison and the callback
        // value.
        GenderOption(
            label = "女",
            iconRes = R.drawable.app_newbie_female_icon,
            selected = selectedGender == "female",
            colorPrimary = colorScheme.colorTextAccent,
            colorSecondary = colorScheme.colorTextSecondary,
            colorAccent = colorScheme.colorC4C6CB,
            onClick = { onGenderSelect("female") },
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
        )
    }

}


// 性别选项
@Composable
fun GenderOption(
    label: String,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    colorPrimary: Color,
    colorSecondary: Color,
    colorAccent: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalAppColors.current

    // When the option is not selected, the border has 0dp width and a transparent colour, so no
    // outline is drawn. The border is applied before clip and shares the same medium shape, so the
    // outline follows the clipped corners. The background switches between colorSecondary and
    // white.
    Row(
        modifier = modifier
            .border(
                if (selected) 1.dp else 0.dp,
                if (selected) colorPrimary else Color.Transparent,
                LocalAppShapes.current.medium
            )
            .clip(LocalAppShapes.current.medium)
            .background(if (selected) colorSecondary else Color.White)
            .clickable(onClick = rememberClickAction { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SrcIn tinting keeps the icon's alpha shape but replaces its colours with the selected or
        // normal icon colour from the theme, not with the colour parameters passed in.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(
                if (selected) colorScheme.colorIconSelected else colorScheme.colorIconNormal,
                blendMode = BlendMode.SrcIn
            )
        )

        // The label uses colorPrimary when selected and colorAccent otherwise. The same
        // colorPrimary also drives the border.
        Text(
            text = label,
            color = if (selected) colorPrimary else colorAccent,
            fontSize = 16f.sp_r,
            fontWeight = FontWeight.Normal
        )
    }
}
