/*
 * Builds a two-button confirmation dialog. showConfirmDialog opens a Compose Dialog with default
 * properties, adds 32 dp side margins and passes its labels and callbacks to showMessageDialog.
 * showMessageDialog draws a themed card with an optional message and equal-width cancel and
 * confirm buttons. Labels default to string resources, and cancel defaults to the dismiss
 * callback, so back press, outside tap and cancel behave alike unless a separate cancel handler is
 * passed.
 */
package com.sj.heartlandx.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.talvavan.pay.rememberClickAction
import com.sj.heartlandx.compose.widget.TextButton
import com.sj.heartlandx.service.R
import dimens.textSp as dpToSp
import app.ui.screen.AppTheme

@Composable
fun showConfirmDialog(
    message: AnnotatedString?,
    cancelLabel: String = stringResource(R.string.service_cancel),
    confirmLabel: String = stringResource(R.string.service_confirm),
    onDismissReq: () -> Unit,
    onConfirmClicked: () -> Unit,
    onCancelClicked: () -> Unit = onDismissReq
) {
    // Clicking confirm does not call onDismissReq; the dialog stays up until the caller stops
    // composing it.
    Dialog(
        onDismissRequest = onDismissReq,
        properties = DialogProperties()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
        ) {
            showMessageDialog(message, cancelLabel, confirmLabel, onCancelClicked, onConfirmClicked)
        }
    }
}

@Composable
fun showMessageDialog(
    message: AnnotatedString?,
    cancelLabel: String,
    confirmLabel: String,
    onCancelClicked: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // Colors and shapes come from the AppTheme composition locals, so the card follows whichever
    // theme values are provided above it.
    val colors = AppTheme.colorsLocal.current
    val shapes = AppTheme.dimensionsLocal.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shapes.dialog)
            .background(colors.surface, RectangleShape)
            .padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty message skips the Text entirely and leaves only the button row, whose
        // top padding then sits directly under the card padding.
        if (!message.isNullOrEmpty()) {
            // Long messages are cut at five lines with an ellipsis, so the card height stays
            // bounded.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = colors.textPrimary,
                fontSize = dpToSp(16f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
        ) {
            // Both buttons take weight 1f and split evenly the row width left after the 16 dp
            // spacer; the cancel button sets its own background and text color, while confirm
            // keeps TextButton's defaults.
            TextButton(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(shapes.button),
                text = cancelLabel,
                fontSize = dpToSp(15f),
                enabledColor = colors.buttonBackground,
                textColor = colors.textPrimary,
                onClick = rememberClickAction(onCancelClicked)
            )
            Spacer(Modifier.width(16.dp))
            TextButton(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(shapes.button),
                text = confirmLabel,
                fontSize = dpToSp(15f),
                onClick = rememberClickAction(onConfirmClicked)
            )
        }
    }
}
