/*
 * Bundles the app's corner shapes. Constructor defaults fix each radius: a full circle, 2 to 30dp
 * on every corner, and top-only rounding of 10 to 16dp. The role getters below map each use onto
 * one of those properties, so pages ask for card or dialog rather than a size. Because the roles
 * are getters, they stay out of equals, hashCode, copy and the component functions, yet they
 * follow any radius replaced through copy.
 */
package app.theme4

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * 应用圆角形状
 */
data class AppShapes(
	val circle: RoundedCornerShape = CircleShape,
	val radius2: RoundedCornerShape = RoundedCornerShape(2.dp),
	val radius3: RoundedCornerShape = RoundedCornerShape(3.dp),
	val radius4: RoundedCornerShape = RoundedCornerShape(4.dp),
	val radius5: RoundedCornerShape = RoundedCornerShape(5.dp),
	val radius6: RoundedCornerShape = RoundedCornerShape(6.dp),
	val radius8: RoundedCornerShape = RoundedCornerShape(8.dp),
	val radius10: RoundedCornerShape = RoundedCornerShape(10.dp),
	val radius12: RoundedCornerShape = RoundedCornerShape(12.dp),
	val radius15: RoundedCornerShape = RoundedCornerShape(15.dp),
	val radius16: RoundedCornerShape = RoundedCornerShape(16.dp),
	val radius18: RoundedCornerShape = RoundedCornerShape(18.dp),
	val radius20: RoundedCornerShape = RoundedCornerShape(20.dp),
	val radius25: RoundedCornerShape = RoundedCornerShape(25.dp),
	val radius30: RoundedCornerShape = RoundedCornerShape(30.dp),
	val topRadius10: RoundedCornerShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
	val topRadius12: RoundedCornerShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
	val topRadius15: RoundedCornerShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
	val topRadius16: RoundedCornerShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
) {
	// Role names the pages use, each one of the radii above.
	val card: RoundedCornerShape get() = radius10
	/**
	 * Each getter reads its property on every access, so copy(radius5 = ...) also changes control.
	 */
	val control: RoundedCornerShape get() = radius5
	val medium: RoundedCornerShape get() = radius8
	val buttonShape: RoundedCornerShape get() = radius25
	val pill: RoundedCornerShape get() = radius25
	val tagShape: RoundedCornerShape get() = radius4
	/**
	 * circle is the 50 percent rounding, so a square dot renders round.
	 */
	val dotShape: RoundedCornerShape get() = circle
	val indicator: RoundedCornerShape get() = radius2
	val sheet: RoundedCornerShape get() = topRadius16
	val sheetShape: RoundedCornerShape get() = topRadius16
	val dialog: RoundedCornerShape get() = radius12
	/**
	 * This is 20dp, unlike the 25dp of buttonShape and pill.
	 */
	val button: RoundedCornerShape get() = radius20
}
