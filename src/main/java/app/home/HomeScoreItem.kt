package app.home

import androidx.compose.ui.graphics.Color

/** 首页评分项数据 */
data class HomeScoreItem(
    val title: String,
    val score: Int,
    val color: Color,
)
