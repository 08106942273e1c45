package ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content (and what is drawn after this) to the rounded shape. */
fun Modifier.clipToRoundedCorners(shape: Shape): Modifier = clip(shape)
