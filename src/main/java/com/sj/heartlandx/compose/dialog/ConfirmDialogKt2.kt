/*
 * Shows a modal two-button confirmation dialog in Compose. MessageDialog takes the message from an
 * optional MessageDialogState, resolves the cancel and confirm labels from string resources, and
 * hosts TitledDialog inside a platform Dialog. TitledDialog draws a rounded, themed card: an
 * optional centered title, a hairline divider, then a 50.dp row of two equal-width buttons split
 * by a vertical divider. Taps go straight to the caller's callbacks, and neither composable keeps
 * state of its own.
 */
package com.sj.heartlandx.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.screen.AppTheme
import ui.clipToRoundedCorners
import dimens.textSp
import com.sj.heartlandx.service.R

// Thickness of the dividers between the message and the buttons
val contentFraction = 0.8.dp

/**
 * Outside taps and back presses call onDismiss, and the cancel button calls onCancel, which
 * defaults to onDismiss, so both paths act alike unless a separate handler is passed. A null
 * dialogState still shows the dialog, just without a title line.
 */
@Composable
fun MessageDialog(
    dialogState: MessageDialogState?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = onDismiss
) {
    // Labels are resolved during composition and passed down as plain strings, so TitledDialog
    // needs no resources.
    val cancelButtonTitle = stringResource(R.string.service_cancel)
    val confirmButtonTitle = stringResource(R.string.service_confirm)

    // With usePlatformDefaultWidth off, the card's fillMaxWidth can span the whole window instead
    // of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            TitledDialog(dialogState?.message, cancelButtonTitle, confirmButtonTitle, onCancel, onConfirm)
        }
    )
}

@Composable
@Suppress("FunctionName")
fun TitledDialog(
    title: String?,
    negativeText: String,
    positiveText: String,
    onNegative: () -> Unit,
    onPositive: () -> Unit
) {

    // Null and empty titles are treated alike, but a title holding only a space still counts as
    // shown.
    val isTitleHidden = title.isNullOrEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clipToRoundedCorners(AppTheme.dimensionsLocal.current.radius15)
            .background(AppTheme.colorsLocal.current.surface),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // Without a title, a 20.dp spacer keeps the divider off the card's top edge.
        if (isTitleHidden) {
            Box(Modifier.height(20.dp))
        } else {
            // The check lives in a local val, so the compiler does not smart-cast title; orEmpty
            // only satisfies the String type.
            Text(
                text = title.orEmpty(),
                modifier = Modifier.fillMaxWidth().padding(28.dp, 28.dp, 28.dp, 8.dp),
                color = AppTheme.colorsLocal.current.textPrimary,
                fontSize = textSp(16f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }

        // The 28.dp top padding applies only under a title, giving 8.dp + 28.dp = 36.dp between
        // the title text and the divider.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isTitleHidden) 0.dp else 28.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            Box(
                Modifier
                    .fillMaxWidth()
                    .height(contentFraction)
                    .background(AppTheme.colorsLocal.current.divider)
            )

            // fillMaxHeight on the children makes each tap target and the vertical divider span
            // the full 50.dp.
            Row(
                modifier = Modifier.fillMaxWidth().height(50.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) on both buttons splits the width left after the 0.8.dp divider
                // evenly, so a long label is cut off with an ellipsis instead of pushing the other
                // button aside.
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable { onNegative() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = negativeText,
                        color = AppTheme.colorsLocal.current.textSecondary,
                        fontSize = textSp(16f),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Box(
                    Modifier
                        .width(contentFraction)
                        .fillMaxHeight()
                        .background(AppTheme.colorsLocal.current.divider)
                )

                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight().clickable { onPositive() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = positiveText,
                        color = AppTheme.colorsLocal.current.primary,
                        fontSize = textSp(16f),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
