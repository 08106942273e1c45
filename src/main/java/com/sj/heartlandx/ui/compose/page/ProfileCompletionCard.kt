/*
 * Lays out the newbie profile form as a full-width background image with a column drawn over it.
 * The column holds two headings, the birth date, gender and nickname inputs, and a full-width
 * confirm button. All field text and handlers come from the caller, and the card keeps no state of
 * its own.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dimens.textSp
import theme.LocalAppShapes
import app.theme4.ColorScheme
import com.sj.heartlandx.R
import com.sj.heartlandx.compose.widget.TextButton

/**
 * 新人信息完善页内容
 *
 * @param colors 配色
 * @param enabled 底部按钮是否可用
 * @param onButtonClick 底部按钮点击回调
 */
@Composable
fun ProfileCompletionCard(
    title: String,
    onTitleClick: Function0<Unit>,
    subtitle: String,
    onSubtitleClick: Function1<String, Unit>,
    actionText: String,
    onActionClick: Function1<String, Unit>,
    onCloseClick: Function0<Unit>,
    colors: ColorScheme,
    enabled: Boolean,
    onButtonClick: Function0<Unit>,
) {
    // imePadding and navigationBarsPadding on the outer box keep the form and button clear of the
    // keyboard and the navigation bar.
    Box(
        modifier = Modifier.fillMaxSize().imePadding().navigationBarsPadding()
    ) {
        // The image is drawn first, so the column below overlaps it. FillWidth scales the image to
        // the box width while keeping its aspect ratio, and its height follows from that.
        Image(
            painter = painterResource(R.drawable.app_newbie_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentScale = ContentScale.FillWidth,
        )
        // Status bar padding sits on the column, not the box, so the background image still runs
        // under the status bar while the text starts below it.
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 28.dp)
        ) {
            // Spacing is fixed in dp: 87 above the headings, then 8 between them, and 34, 16, 16
            // and 32 between the blocks that follow.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 87.dp)
            ) {
                Text(
                    text = "完善信息",
                    color = colors.textColor,
                    fontSize = textSp(28f),
                    fontWeight = FontWeight.Medium,
                    lineHeight = textSp(39f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "查看专属星座指数",
                    color = colors.textColor,
                    fontSize = textSp(20f),
                    fontWeight = FontWeight.Medium,
                    lineHeight = textSp(20f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.height(34.dp))
            // The parameter names do not match the slots. title and onTitleClick feed the birth
            // date field, subtitle feeds the gender selector, and actionText with onActionClick
            // and onCloseClick feeds the nickname field.
            BirthDateField(title, onTitleClick)
            Spacer(modifier = Modifier.height(16.dp))

            GenderSelector(subtitle, onSubtitleClick)

            Spacer(modifier = Modifier.height(16.dp))

            NicknameField(actionText, onActionClick, onCloseClick)
            Spacer(modifier = Modifier.height(32.dp))
            // enabled is passed only to this button, and clip shapes it with the theme's
            // buttonShape from LocalAppShapes.
            TextButton(
                onClick = onButtonClick,
                text = "很高兴认识你！",
                enabled = enabled,
                enabledColor = colors.buttonContainer,
                textColor = colors.buttonContent,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(LocalAppShapes.current.buttonShape)
            )
            // A trailing 16dp gap sits below the button inside the horizontally padded column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
