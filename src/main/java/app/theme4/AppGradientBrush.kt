package app.theme4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * 应用渐变色画笔
 */
data class AppGradientBrush(
	val orange: Brush = Brush.linearGradient(listOf(Color(0xFFFDAB10), Color(0xFFFEC453))),
	val purple: Brush = Brush.linearGradient(listOf(Color(0xFF9274FF), Color(0xFFB89BFF))),
	val blue: Brush = Brush.linearGradient(listOf(Color(0xFF579FFF), Color(0xFF77B9FF))),
	val green: Brush = Brush.linearGradient(listOf(Color(0xFF21A763), Color(0xFF29C275))),
	val red: Brush = Brush.linearGradient(listOf(Color(0xFFFF6161), Color(0xFFFF8B8B))),
	val vipButton: Brush = Brush.linearGradient(listOf(Color(0xFFFF5757), Color(0xFFFF7841))),
	val vipBubble: Brush = Brush.linearGradient(listOf(Color(0xFFFFE9A2), Color(0xFFFFD242))),
)
