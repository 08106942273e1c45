/*
 * Renders one fixed line of text as a lazy-list item, full width, medium weight, in the theme's
 * muted text colour. Its composable function type lets it be passed wherever a LazyItemScope
 * content lambda is expected.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme4.ColorScheme
import app.ui.screen.AppTheme
import dimens.textSp

/**
 * The item scope is not used, so every call draws the same text.
 */
class BenefitsMoreItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
            // A single full-width line in the muted theme colour. 18 and 25 pass through
            // textSp before they reach Text.
            Text(
                "更多权益，等你领取…",
                Modifier.fillMaxWidth(),
                color = (AppTheme.colorsLocal.current as ColorScheme).mutedText,
                fontSize = textSp(18),
                fontWeight = FontWeight.Medium,
                lineHeight = textSp(25),
            )
    }
}
